/*
 * Converts an AssignmentDTO into the domain Assignment, adding the citizen and date supplied by
 * the caller.
 */
package ru.dorrodor.office.data.network.dto.medical

import org.threeten.bp.OffsetDateTime
import ru.dorrodor.office.domain.models.medicine.assignment.Assignment
import ru.dorrodor.utils.datetime.toLong
import java.util.UUID

/**
 * Prescription and cancel dates are cut to the day and turned into Longs with the offset current
 * at mapping time; a missing cancel date gives Long.MAX_VALUE, leaving the period open-ended.
 */
fun AssignmentDTO.toAssignment(citizenId: UUID, date: Long) = Assignment(
        id,
        citizenId,
        date,
        medCardId,
        assignmentId,
        assignment,
        prescriptionDate,
        canceledDate,
        prescriptionDate.toLocalDate().toLong(OffsetDateTime.now().offset),
        canceledDate?.toLocalDate()?.toLong(OffsetDateTime.now().offset) ?: Long.MAX_VALUE,
        count,
        note
)
