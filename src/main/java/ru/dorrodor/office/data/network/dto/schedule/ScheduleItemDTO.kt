/*
 * Holds one schedule entry as it is sent over the network; Moshi generates its JSON adapter, and
 * the nullable fields may be missing or null in the payload.
 */
package ru.dorrodor.office.data.network.dto.schedule

import com.squareup.moshi.JsonClass
import java.util.UUID
import org.threeten.bp.LocalDateTime

@JsonClass(generateAdapter = true)
data class ScheduleItemDTO(
    val id: UUID,
    val citizenId: UUID?,
    val title: String?,
    val workAction: Int,
    val beginDate: LocalDateTime,
    val endDate: LocalDateTime?,
    val summaryTime: Int?,
    val actualBeginDate: LocalDateTime?,
    val actualEndDate: LocalDateTime?,
    val actualSummaryTime: Int?,
    val commentId: UUID?,
    val isCommentRead: Boolean
)
