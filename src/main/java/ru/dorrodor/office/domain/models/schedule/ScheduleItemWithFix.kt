/*
 * Pairs a stored schedule item with its related Fix, matched by the item's id against the Fix's
 * schedule_id column. Sync and comment statuses are then derived from both.
 */
package ru.dorrodor.office.domain.models.schedule

import androidx.room.Embedded
import androidx.room.Ignore
import androidx.room.Relation
import ru.dorrodor.office.domain.models.fix.Fix
import ru.dorrodor.office.domain.models.fix.ItemCommentStatus
import ru.dorrodor.office.domain.models.fix.ItemSyncStatus
import ru.dorrodor.office.domain.models.fix.SyncStatus

data class ScheduleItemWithFix(
    @Embedded val schedule: ScheduleItem,
    @Relation(parentColumn = "id", entityColumn = "schedule_id")
    val fix : Fix? = null
) {

    /**
     * Worked out once, at construction. A recorded actual begin date gives SUCCESS whatever the
     * fix says. Otherwise a fix with NOT_SYNC gives HAS_RESULT, and SUCCESS or FAILURE pass
     * through. No fix, or any other fix status, gives NOT_SYNC.
     */
    @Ignore
    val syncStatus = if (schedule.actualBeginDate != null) {
        ItemSyncStatus.SUCCESS
    } else if (fix != null && fix?.syncStatus == SyncStatus.NOT_SYNC) {
        ItemSyncStatus.HAS_RESULT
    } else if (fix != null && fix?.syncStatus == SyncStatus.SUCCESS) {
        ItemSyncStatus.SUCCESS
    } else if (fix != null && fix?.syncStatus == SyncStatus.FAILURE) {
        ItemSyncStatus.FAILURE
    } else {
        ItemSyncStatus.NOT_SYNC
    }

    /**
     * Only an item not yet started that has a comment gets READ or NOT_READ. Every other item gets
     * NO.
     */
    @Ignore
    val commentStatus = if (schedule.actualBeginDate == null && schedule.commentId != null) {
        if (schedule.isCommentRead) {
            ItemCommentStatus.READ
        } else {
            ItemCommentStatus.NOT_READ
        }
    } else {
        ItemCommentStatus.NO
    }
}
