/*
 * Represents a batch of assignment results as a sync item of type ASSIGNMENTS, with its date shown
 * in dateFrom after formatting by toddMMYYYY.
 */
package ru.dorrodor.office.domain.models.schedule.diary.result

import java.util.UUID

import org.threeten.bp.LocalDate

import ru.dorrodor.office.domain.models.fix.ISyncItem
import ru.dorrodor.office.domain.models.fix.SyncDtoType
import ru.dorrodor.office.domain.models.fix.SyncStatus
import ru.dorrodor.utils.datetime.toddMMYYYY

data class AssignmentsFix(
        override val id: UUID,
        val date: LocalDate,
        override val desc: String,
        override val syncStatus: SyncStatus
) : ISyncItem {

    override val type: SyncDtoType
        get() = SyncDtoType.ASSIGNMENTS

    override val dateFrom: String
        get() = "от ${date.toddMMYYYY()}"

    /**
     * Returns a new copy with the given status and leaves this instance unchanged, since a data
     * class's properties are read-only.
     */
    override fun setStatus(syncStatus: SyncStatus) = copy(syncStatus = syncStatus)
}
