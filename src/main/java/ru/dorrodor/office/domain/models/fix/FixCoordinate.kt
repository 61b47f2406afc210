/*
 * Wraps a single numeric coordinate value as a sync item. Its id defaults to one fixed UUID, so
 * every default instance shares the same identity.
 */
package ru.dorrodor.office.domain.models.fix

import java.util.UUID

import ru.dorrodor.office.data.utils.toOffsetDateTime
import ru.dorrodor.utils.datetime.toddMMYYYY

data class FixCoordinate(
    override val id : UUID = UUID.fromString(FixCoordinateContract.SINGLE_UUID),
    val innerCoordinate : Long,
    override val desc : String = "",
    override val syncStatus: SyncStatus
) : ISyncItem {

    override val type: SyncDtoType get() = SyncDtoType.COORDINATE

    /**
     * Converts innerCoordinate with toOffsetDateTime, treating it as a timestamp, and prefixes the
     * formatted date with "от".
     */
    override val dateFrom: String get() = "от ${innerCoordinate.toOffsetDateTime().toddMMYYYY()}"

    /**
     * Returns a modified copy, so the original item stays unchanged.
     */
    override fun setStatus(syncStatus: SyncStatus): FixCoordinate {
        return copy(syncStatus = syncStatus)
    }

}
