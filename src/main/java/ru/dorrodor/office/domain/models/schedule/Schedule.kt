/*
 * Carries one schedule entry: planned and actual begin and end times with summary times, a rating
 * with its note, and the c-prefixed fields. It has no persistence annotations.
 */
package ru.dorrodor.office.domain.models.schedule

import java.util.UUID
import org.threeten.bp.LocalDateTime

data class Schedule(
    val id: UUID,
    val citizenId: UUID?,
    val title: String,
    val workAction: Int,
    val beginDate: LocalDateTime,
    val endDate: LocalDateTime?,
    val beginDateStart: Long,
    val summaryTime: Int?,
    val actualBeginDate: LocalDateTime?,
    val actualEndDate: LocalDateTime?,
    val actualSummaryTime: Int?,
    val rating: Int?,
    val ratingNote: String?,
    val cId: UUID?,
    val cNote: String?,
    val cReadDate: LocalDateTime?
)
