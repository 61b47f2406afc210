package ru.dorrodor.office.domain.models.schedule.plan

import ru.dorrodor.office.domain.models.fix.ui.VPlanItem
import ru.dorrodor.office.ui.fix.toAssignmentViewData

/**
 * isChecked mirrors plan.completed, and the diary starts collapsed.
 */
fun PlanWithAssign.toVPlanItem(isEnterTotalVolume: Boolean) = VPlanItem(
    plan = plan,
    assignments = assignments?.toAssignmentViewData() ?: listOf(),
    isEnterTotalVolume = isEnterTotalVolume,
    isChecked = plan.completed,
    isDiaryExpand = false
)
