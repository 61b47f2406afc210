/*
 * Carries one actual assignment record from the network; the three ids, date and time are
 * required, while executor, count and note may be null.
 */
package ru.dorrodor.office.data.network.dto.medical

import com.squareup.moshi.JsonClass
import java.util.UUID
import org.threeten.bp.LocalDateTime

@JsonClass(generateAdapter = true)
data class ActualAssignmentDTO(
    val id: UUID,
    val medCardAssignmentId: UUID,
    val assignmentId: UUID,
    val date: LocalDateTime,
    val time: String,
    val executor: String?,
    val count: Int?,
    val note: String?
)
