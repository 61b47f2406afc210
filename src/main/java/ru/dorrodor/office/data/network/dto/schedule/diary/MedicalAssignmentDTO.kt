/*
 * JSON model of one medical assignment. Non-null types make id, assignmentId and assignmentDate
 * required, while the cancellation date, texts and attribute types may be null.
 */
package ru.dorrodor.office.data.network.dto.schedule.diary

import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDateTime
import java.util.UUID

@JsonClass(generateAdapter = true)
data class MedicalAssignmentDTO(
    val id: UUID,
    val assignmentId: UUID,
    val assignmentName: String?,
    val assignmentDate: LocalDateTime,
    val canceledDate: LocalDateTime?,
    val recommendation: String?,
    val note: String?,
    val attributeTypes: List<AttributeTypeDTO>?
)
