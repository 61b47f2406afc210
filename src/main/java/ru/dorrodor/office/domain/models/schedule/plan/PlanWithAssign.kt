/*
 * Pairs a plan with its medical assignments, which may be null rather than empty.
 */
package ru.dorrodor.office.domain.models.schedule.plan

import ru.dorrodor.office.domain.models.schedule.diary.MedicalAssignmentWithAttributeTypes

data class PlanWithAssign(
    val plan: Plan,
    val assignments: List<MedicalAssignmentWithAttributeTypes>?
)
