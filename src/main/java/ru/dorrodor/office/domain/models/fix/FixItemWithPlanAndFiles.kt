/*
 * Pairs one fix item with its plans and files; either list may be null.
 */
package ru.dorrodor.office.domain.models.fix

import ru.dorrodor.office.domain.models.file.FileFix
import ru.dorrodor.office.domain.models.schedule.plan.Plan

data class FixItemWithPlanAndFiles(
    val fixItem: FixItem,
    val plans: List<Plan>?,
    val files: List<FileFix>?
)
