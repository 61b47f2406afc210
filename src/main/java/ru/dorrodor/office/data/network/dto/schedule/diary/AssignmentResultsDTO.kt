/*
 * Network shape of one assignment result; the four identity and timing strings are required, while
 * note and attributes are optional.
 */
package ru.dorrodor.office.data.network.dto.schedule.diary

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AssignmentResultsDTO (
    val assignmentId: String,
    val time: String,
    val date: String,
    val executorId: String,
    val note: String?,
    val attributes: List<AttrResultDTO>?
)
