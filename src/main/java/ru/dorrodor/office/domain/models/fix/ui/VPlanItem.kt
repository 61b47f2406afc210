/*
 * Presents a Plan as a fix list row whose count and volume are edited as text, alongside error
 * messages, files and diary data. The numeric getters parse that text again on every read.
 * isEnterTotalVolume makes the typed value count as a total volume instead of a per-row volume.
 * toFixItemAndFiles turns a row into a FixItem with its files for one schedule.
 */
package ru.dorrodor.office.domain.models.fix.ui

import java.math.BigDecimal
import java.util.UUID
import ru.dorrodor.office.domain.models.file.FileFix
import ru.dorrodor.office.domain.models.file.IFile
import ru.dorrodor.office.domain.models.fix.FixItem
import ru.dorrodor.office.domain.models.fix.FixItemWithFiles
import ru.dorrodor.office.domain.models.schedule.diary.result.AssignmentResult
import ru.dorrodor.office.domain.models.schedule.diary.result.AttributeResult
import ru.dorrodor.office.domain.models.schedule.plan.Plan
import ru.dorrodor.office.ui.fix.AssignmentViewData

data class VPlanItem(
    val plan: Plan,
    val dCount: String = plan.dCount,
    val countError: String = "",
    val dVolume: String = plan.dVolume,
    val volumeError: String = "",
    override val files: List<FileFix> = listOf(),
    val assignments: List<AssignmentViewData> = listOf(),
    val results: List<AttributeResult> = listOf(),
    val notes: List<AssignmentResult> = listOf(),
    val isEnterTotalVolume: Boolean = false,
    override val isChecked: Boolean,
    val isDiaryExpand: Boolean,
    override val type: FixType = FixType.PLAN
) : IVFixItem {

    val dTitle = plan.title
    val eVolumeEditable = plan.volumeEditable
    val dUnit =
        if (plan.unit.isNotBlank()) "Единица измерения: ${plan.unit}"
        else ""

    val planId: UUID
        get() = plan.id
    override val id
        get() = planId
    override val contractId
        get() = plan.contractId
    override val serviceId: UUID
        get() = plan.serviceId
    /**
     * A blank text counts as zero. Any other text must parse as a decimal, or the BigDecimal
     * constructor throws.
     */
    override val count: BigDecimal
        get() = if (dCount.isBlank()) BigDecimal.ZERO else BigDecimal(dCount)
    /**
     * This is null while the total is being entered, and when no volume is given. Otherwise dVolume
     * must parse as a decimal.
     */
    override val volume: BigDecimal?
        get() = if (isEnterTotalVolume || dVolume.isBlank()) null else BigDecimal(dVolume)
    /**
     * The total volume exists only while a total is being entered.
     */
    override val totalVolume: BigDecimal?
        get() = when {
            // When the volume cannot be edited, the count field carries the total: dCount "3"
            // gives a totalVolume of 3, and volume stays null.
            !eVolumeEditable && isEnterTotalVolume -> if (dCount.isBlank()) null else BigDecimal(dCount)
            isEnterTotalVolume -> if (dVolume.isBlank()) null else BigDecimal(dVolume)
            else -> null
        }
    /**
     * An unchecked row is always valid. A checked row needs both error strings to be blank.
     */
    override val isValid: Boolean
        get() = !isChecked || (countError.isBlank() && volumeError.isBlank())

    /**
     * The cast is unchecked at runtime, so only FileFix items should be passed in.
     */
    override fun setFiles(files: List<IFile>) = this.copy(
        files = files as List<FileFix>
    )
}

/**
 * The constructor arguments are positional, so their order must match FixItem's parameters. count,
 * volume and totalVolume go through the parsing getters above.
 */
fun VPlanItem.toFixItemAndFiles(scheduleId: UUID): FixItemWithFiles =
    FixItemWithFiles(
        FixItem(planId, scheduleId, serviceId, contractId, volume, totalVolume, count),
        files
    )
