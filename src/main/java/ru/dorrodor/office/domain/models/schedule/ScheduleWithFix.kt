/*
 * Pairs a schedule with an optional fix and derives a single sync status for the pair.
 */
package ru.dorrodor.office.domain.models.schedule

import ru.dorrodor.office.domain.models.fix.Fix
import ru.dorrodor.office.domain.models.fix.ItemSyncStatus
import ru.dorrodor.office.domain.models.fix.SyncStatus

data class ScheduleWithFix(
  val schedule: Schedule,
  val fix: Fix? = null
) {
  /**
   * First match wins: a set actualBeginDate gives SUCCESS even over a failed fix, and no fix gives
   * NOT_SYNC.
   */
  val status = when {
    schedule.actualBeginDate != null -> ItemSyncStatus.SUCCESS
    fix?.syncStatus === SyncStatus.NOT_SYNC -> ItemSyncStatus.HAS_RESULT
    fix?.syncStatus === SyncStatus.SUCCESS -> ItemSyncStatus.SUCCESS
    fix?.syncStatus === SyncStatus.FAILURE -> ItemSyncStatus.FAILURE
    else -> ItemSyncStatus.NOT_SYNC
  }
}
