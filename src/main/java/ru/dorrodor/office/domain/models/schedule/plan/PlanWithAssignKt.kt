package ru.dorrodor.office.domain.models.schedule.plan

import ru.dorrodor.office.domain.models.fix.ui.VPlanItem
import ru.dorrodor.office.ui.fix.toAssignmentViewData

/**
 * Title, comment and attributes start empty, volume entry is always enabled, and isFinished
 * mirrors plan.completed.
 */
fun PlanWithAssign.toVPlanItem(isEnterTotalVolume: Boolean) = VPlanItem(
    plan = plan,
    title = "",
    comment = "",
    attributes = emptyList(),
    assignments = assignments?.toAssignmentViewData() ?: listOf(),
    isEnterTotalVolume = isEnterTotalVolume,
    isFinished = plan.completed,
    isEnterVolume = true
)
