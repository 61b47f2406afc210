package ru.dorrodor.office.data.network.dto.schedule

import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDateTime
import ru.dorrodor.office.data.network.dto.schedule.diary.DiaryAssignmentDTO
import java.util.UUID

/**
 * Данные часовой нагрузки
 *
 * @property id Идентификатор
 * @property title Название
 * @property scheduleId Идентификатор расписания
 * @property serviceId Идентификатор услуги
 * @property contractId Идентификатор договора
 * @property date Дата
 * @property completed Выполнено?
 * @property fixDate Дата постановки отметки
 * @property volume Объём
 * @property volumeEditable Можно ли редактировать объём
 * @property unit Единица измерения
 * @property count Количество
 * @property actualCount Фактическое количество
 * @property diaryAssignments Заметки о подопечном в дневнике
 */
@JsonClass(generateAdapter = true)
data class PlanDTO(
    val id: UUID? = null,
    val title: String? = null,
    val scheduleId: UUID? = null,
    val serviceId: UUID,
    val contractId: UUID,

    val date: LocalDateTime,

    val completed: Boolean? = null,
    val fixDate: LocalDateTime? = null,

    val volume: String? = null,
    val volumeEditable: Boolean? = null,

    val unit: String? = null,
    val count: String,
    val actualCount: String? = null,

    val diaryAssignments: List<DiaryAssignmentDTO>? = null
)
