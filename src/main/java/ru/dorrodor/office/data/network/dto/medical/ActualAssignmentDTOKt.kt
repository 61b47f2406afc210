/*
 * Maps ActualAssignmentDTO to the domain ActualAssignment, copying ids and optional fields.
 * dateStamp comes from the date part alone, using the offset read from OffsetDateTime.now() when
 * the mapping runs, and time is parsed with toLocalTime.
 */
package ru.dorrodor.office.data.network.dto.medical

import org.threeten.bp.OffsetDateTime
import ru.dorrodor.office.data.utils.toLocalTime
import ru.dorrodor.office.domain.models.medicine.assignment.ActualAssignment
import ru.dorrodor.utils.datetime.toLong

fun ActualAssignmentDTO.toActualAssignment() = ActualAssignment(
    id = id,
    medCardAssignmentId = medCardAssignmentId,
    assignmentId = assignmentId,
    date = date,
    dateStamp = date.toLocalDate().toLong(OffsetDateTime.now().offset),
    time = time.toLocalTime(),
    executor = executor,
    count = count,
    note = note
)
