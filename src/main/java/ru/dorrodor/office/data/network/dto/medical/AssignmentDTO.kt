/*
 * Assignment payload from the network: the three ids and prescriptionDate are required, and every
 * other field, including actuals, may be null.
 */
package ru.dorrodor.office.data.network.dto.medical

import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDateTime
import java.util.UUID

@JsonClass(generateAdapter = true)
data class AssignmentDTO(
	val id: UUID,
	val medCardId: UUID,
	val assignmentId: UUID,
	val assignment: String?,
	val prescriptionDate: LocalDateTime,
	val canceledDate: LocalDateTime?,
	val count: Int?,
	val note: String?,
	val actuals: List<ActualAssignmentDTO>?
)
