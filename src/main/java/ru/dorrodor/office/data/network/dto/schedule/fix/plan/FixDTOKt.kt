/*
 * Builds a FixDTO from a domain FixWithItems. It joins the fix's date with its begin and end times
 * into timestamps and converts every item with the same ContentResolver.
 */
package ru.dorrodor.office.data.network.dto.schedule.fix.plan

import android.content.ContentResolver
import org.threeten.bp.LocalDateTime
import ru.dorrodor.office.domain.models.fix.FixWithItems

fun FixWithItems.toFixDTO(contentResolver: ContentResolver) : FixDTO {
    return FixDTO(
        scheduleId = this.fix.scheduleId,
        actualBeginDate = LocalDateTime.of(
            this.fix.date,
            this.fix.beginDate
        ),
        actualEndDate = LocalDateTime.of(
            this.fix.date,
            this.fix.endDate
        ),
        latitude = this.fix.latitude,
        longitude = this.fix.longitude,
        items = this.items.map {
            // map keeps every item, so the DTO has exactly as many items as the domain object.
            it.toFixItemDTO(contentResolver = contentResolver)
        }
    )
}
