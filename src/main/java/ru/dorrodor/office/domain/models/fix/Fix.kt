/*
 * Holds one schedule entry for a date, with start and end times, optional coordinates, and an
 * optional comment with its own timestamp. New instances start as NOT_SYNC.
 */
package ru.dorrodor.office.domain.models.fix

import java.util.UUID

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime

data class Fix(
    val scheduleId: UUID,
    val date: LocalDate,
    val beginDate: LocalTime,
    val endDate: LocalTime,
    val latitude: Double?,
    val longitude: Double?,
    val comment: String?,
    val commentDate: LocalDateTime?,
    val syncStatus: SyncStatus = SyncStatus.NOT_SYNC
)
