/*
 * Holds one scheduled service entry with planned and actual amounts; the display values below are
 * computed once, at construction.
 */
package ru.dorrodor.office.domain.models.schedule.plan

import java.math.BigDecimal
import java.util.UUID

import org.threeten.bp.LocalDateTime

import ru.dorrodor.office.data.utils.toCount

data class Plan(
    val id: UUID,

    val title: String = "",

    val scheduleId: UUID,

    val serviceId: UUID,

    val contractId: UUID,

    val date: LocalDateTime,

    val completed: Boolean,

    val fixDate: LocalDateTime?,

    val volume: BigDecimal?,

    val volumeEditable: Boolean,

    val unit: String,

    val count: BigDecimal,

    val actualCount: BigDecimal?

) {
    /**
     * Prefers actualCount; the planned count is shown only while actualCount is null.
     */
    val dCount = actualCount?.toCount() ?: count.toCount()

    /**
     * A null volume yields an empty string.
     */
    val dVolume = volume?.toCount() ?: ""
}
