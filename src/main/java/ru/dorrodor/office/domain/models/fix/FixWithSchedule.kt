/*
 * Adapts a fix and its schedule to ISyncItem: the status comes from the fix, the description from
 * the schedule title, and the date label puts "от" before the formatted fix date.
 */
package ru.dorrodor.office.domain.models.fix

import java.util.UUID

import ru.dorrodor.office.domain.models.schedule.Schedule
import ru.dorrodor.utils.datetime.toddMMYYYY

data class FixWithSchedule(
    val fix: Fix,
    val schedule: Schedule
) : ISyncItem {
    override val type: SyncDtoType
        get() = SyncDtoType.FIX
    override val syncStatus: SyncStatus
        get() = fix.syncStatus
    override val dateFrom: String
        get() = "от ${fix.date.toddMMYYYY()}"
    override val desc: String
        get() = schedule.title
    /**
     * The id is the fix's schedule id, not an id of the fix itself.
     */
    override val id: UUID
        get() = fix.scheduleId

    /**
     * Returns a new instance in which only the fix's status differs; this object is left
     * unchanged.
     */
    override fun setStatus(syncStatus: SyncStatus): FixWithSchedule {
        return copy(fix = fix.copy(syncStatus = syncStatus))
    }
}
