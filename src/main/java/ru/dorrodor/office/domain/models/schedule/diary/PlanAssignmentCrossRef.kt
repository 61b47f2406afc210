/*
 * Links one assignment identifier to one plan identifier as a pair.
 */
package ru.dorrodor.office.domain.models.schedule.diary

import java.util.UUID

data class PlanAssignmentCrossRef(
    val assignmentId: UUID,
    val planId: UUID,
)
