/*
 * Links one assignment identifier to one attribute identifier as a pair.
 */
package ru.dorrodor.office.domain.models.schedule.diary

import java.util.UUID

data class AssignmentAttributeCrossRef(
    val assignmentId: UUID,
    val attrId: UUID,
)
