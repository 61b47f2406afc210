/*
 * JSON model of a diary assignment: a required id and an optional list of medical assignments.
 */
package ru.dorrodor.office.data.network.dto.schedule.diary

import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class DiaryAssignmentDTO(
    val id: UUID,
    val medicalAssignments: List<MedicalAssignmentDTO>?
)
