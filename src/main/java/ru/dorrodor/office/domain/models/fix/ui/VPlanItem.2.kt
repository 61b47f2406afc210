package ru.dorrodor.office.domain.models.fix.ui

import java.util.UUID

import ru.dorrodor.office.domain.models.fix.FixItem
import ru.dorrodor.office.domain.models.fix.FixItemWithFiles

/**
 * Builds a FixItem under the given scheduleId; files pass through unchanged.
 */
fun VPlanItem.toFixItemAndFiles(scheduleId: UUID): FixItemWithFiles =
    FixItemWithFiles(
        FixItem(planId, scheduleId, serviceId, contractId, volume, totalVolume, count),
        files
    )
