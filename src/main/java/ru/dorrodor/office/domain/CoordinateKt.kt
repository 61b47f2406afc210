/*
 * Maps coordinates to the network DTO, turning the millisecond timestamp into an ISO date-time
 * string, and condenses a list into a fix record.
 */
package ru.dorrodor.office.domain

import ru.dorrodor.office.data.network.dto.CoordinateDTO
import ru.dorrodor.office.data.utils.toOffsetDateTime
import ru.dorrodor.office.domain.models.fix.FixCoordinate
import ru.dorrodor.office.domain.models.fix.SyncStatus
import ru.dorrodor.utils.datetime.toIsoString

fun Coordinate.toCoordinateDTO(): CoordinateDTO {
    return CoordinateDTO(
        time = timestamp.toOffsetDateTime().toIsoString(),
        latitude = latitude,
        longitude = longitude
    )
}

// Collapses the coordinates into a single entry stamped with the earliest time and holding their count.
fun List<Coordinate>.toFixCoordinate(): List<FixCoordinate> {
    // Sorting first makes this[0] the earliest point; for example, timestamps 300, 100 and 200
    // give innerCoordinate 100 and desc "3".
    val res = this.sortedBy { it.timestamp }.run {
        if (this.isNotEmpty()) {
            FixCoordinate(
                syncStatus = SyncStatus.NOT_SYNC,
                innerCoordinate = this[0].timestamp,
                desc = this.size.toString()
            )
        } else {
            null
        }
    }

    // An empty input yields an empty list rather than a list holding null.
    return res?.let { listOf(it) } ?: emptyList()
}
