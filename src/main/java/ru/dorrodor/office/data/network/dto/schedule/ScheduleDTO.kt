package ru.dorrodor.office.data.network.dto.schedule

import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDateTime
import ru.dorrodor.office.data.network.dto.CommentDTO
import java.util.UUID

/**
 * Moshi codegen builds an adapter for this class that follows the same pattern as
 * PlanDTOJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class ScheduleDTO(
  val id: UUID?,
  val citizenId: UUID?,
  val title: String? = "",
  val workAction: Int,
  val beginDate: LocalDateTime?,
  val endDate: LocalDateTime?,
  val summaryTime: Int? = null,
  val actualBeginDate: LocalDateTime? = null,
  val actualEndDate: LocalDateTime? = null,
  val actualSummaryTime: Int? = null,
  val rating: Int? = null,
  val ratingNote: String? = null,
  val comment: CommentDTO? = null,
  val plans: List<PlanDTO>?,
)
