/*
 * Builds network payloads from a map of assignment results to their attribute results, pairing
 * each payload with the plan id of its assignment.
 */
package ru.dorrodor.office.data.network.dto.schedule.diary

import java.util.UUID

import org.threeten.bp.OffsetDateTime

import ru.dorrodor.office.domain.models.schedule.diary.result.AssignmentResult
import ru.dorrodor.office.domain.models.schedule.diary.result.AttributeResult

/**
 * An entry without its own time or date gets the current local time or date. An empty map yields
 * an empty list.
 */
fun Map<AssignmentResult, List<AttributeResult>>.toAssignmentResultDTO(executorId: UUID) : List<Pair<AssignmentResultsDTO, UUID>> {
    // Captured once, so every filled-in time and date within one call comes from the same instant.
    val now = OffsetDateTime.now()
    return this.map { // AssignmentResult, List<AttributeResult>
        Pair(AssignmentResultsDTO(
            assignmentId = it.key.assignmentId.toString(),
            time = it.key.time?.toString() ?: now.toLocalTime().toString(),
            date = it.key.date?.toString() ?: now.toLocalDate().toString(),
            executorId = executorId.toString(),
            note = it.key.note,
            attributes = it.value.map { it.toAttrResultDTO() }
        ),
        it.key.planId)
    }

}
