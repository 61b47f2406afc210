/*
 * Holds one actual assignment fix as plain strings; count and note may be null, all other fields
 * are required.
 */
package ru.dorrodor.office.data.network.dto.medical

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActualAssignmentFixDTO(
    val medCardAssignmentId: String,
    val assignmentId: String,
    val date: String,
    val time: String,
    val count: String?,
    val note: String?
)
