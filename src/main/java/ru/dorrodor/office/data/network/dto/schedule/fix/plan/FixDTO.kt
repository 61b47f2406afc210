/*
 * Holds one fix report for a schedule: actual begin and end timestamps, optional coordinates and
 * its items. Moshi serialises it through FixDTOJsonAdapter.
 */
package ru.dorrodor.office.data.network.dto.schedule.fix.plan

import com.squareup.moshi.JsonClass
import java.util.UUID
import org.threeten.bp.LocalDateTime

@JsonClass(generateAdapter = true)
data class FixDTO(
    val scheduleId: UUID,
    val actualBeginDate: LocalDateTime,
    val actualEndDate: LocalDateTime,
    val latitude: Double?,
    val longitude: Double?,
    val items: List<FixItemDTO>
)
