/*
 * Represents one recorded execution of an assignment, mapping its time, executor and count onto
 * three string columns with a dash for missing values, and carrying a sync status that is replaced
 * by copying rather than mutation.
 */
package ru.dorrodor.office.domain.models.medicine.assignment

import java.util.UUID

import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime

import ru.dorrodor.office.data.utils.toHHmm
import ru.dorrodor.office.domain.models.fix.ISyncItem
import ru.dorrodor.office.domain.models.fix.SyncDtoType
import ru.dorrodor.office.domain.models.fix.SyncStatus
import ru.dorrodor.office.domain.models.medicine.IFourColumnItem
import ru.dorrodor.utils.datetime.toddMMYYYY

data class ActualAssignment(
    override val id: UUID,
    val medCardAssignmentId: UUID,
    val assignmentId: UUID,
    val date: LocalDateTime,
    val dateStamp: Long,
    val time: LocalTime,
    val executor: String?,
    val count: Int?,
    val note: String?,
    override val syncStatus: SyncStatus = SyncStatus.SUCCESS,
    override val type: SyncDtoType = SyncDtoType.MED_ASSIGNMENTS
) : IFourColumnItem, ISyncItem {

    override val firstCol: String
        get() = time.toHHmm()

    override val secondCol: String
        get() = executor ?: "-"

    /**
     * A null count shows "-", while a zero count still prints "0".
     */
    override val thirdCol: String
        get() = count?.toString() ?: "-"

    /**
     * Returns a new instance, so the original keeps its status; only syncStatus differs in the
     * copy.
     */
    override fun setStatus(syncStatus: SyncStatus): ActualAssignment {
        return copy(syncStatus = syncStatus)
    }

    override val dateFrom: String
        get() = "от ${date.toddMMYYYY()}"

    override val desc: String
        get() = note ?: ""

}
