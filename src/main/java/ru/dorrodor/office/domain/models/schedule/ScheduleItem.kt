/*
 * Stores a schedule entry as a Room row in the table named by ScheduleItemContract, keyed by id.
 */
package ru.dorrodor.office.domain.models.schedule

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID
import org.threeten.bp.LocalDateTime

/**
 * Keeps only a comment id and a read flag, which ScheduleItemWithFix turns into a comment status.
 */
@Entity(tableName = ScheduleItemContract.TABLE_NAME)
data class ScheduleItem(
    @PrimaryKey val id: UUID,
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
    val commentId: UUID?,
    val isCommentRead: Boolean
)
