/*
 * Maps a domain ActualAssignment onto the string-only DTO: ids become text, date is cut to its
 * date part, and a null count stays null.
 */
package ru.dorrodor.office.data.network.dto.medical

import ru.dorrodor.office.domain.models.medicine.assignment.ActualAssignment
import ru.dorrodor.utils.datetime.toIsoString

fun ActualAssignment.toActualAssignmentFixDTO() =
    ActualAssignmentFixDTO(
        medCardAssignmentId.toString(),
        assignmentId.toString(),
        date.toLocalDate().toIsoString(),
        time.toIsoString(),
        count?.toString(),
        note
    )
