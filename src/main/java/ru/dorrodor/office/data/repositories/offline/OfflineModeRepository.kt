/*
 * Turns offline mode off and wipes every table holding offline data. It also counts the records of
 * three kinds still kept locally: fixes, coordinates and acts pending sync.
 */
package ru.dorrodor.office.data.repositories.offline

import ru.dorrodor.office.data.db.CachedTimestampDao
import ru.dorrodor.office.data.db.CoordinateDao
import ru.dorrodor.office.data.db.FixDao
import ru.dorrodor.office.data.db.act.ActDao
import ru.dorrodor.office.data.db.diary.AssignmentResultDao
import ru.dorrodor.office.data.db.medical.MedicalDao
import ru.dorrodor.office.data.repositories.stories.OfflineModeStore
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class OfflineModeRepository @Inject constructor(
    private val offlineModeStore: OfflineModeStore,
    private val fixDao: FixDao,
    private val coordinateDao: CoordinateDao,
    private val assignmentResultDao: AssignmentResultDao,
    private val medicalDao: MedicalDao,
    private val actDao: ActDao,
    private val timestampDao: CachedTimestampDao,
) {
    /**
     * Offline mode is disabled before any table is cleared. runCatching stops at the first
     * exception, so a failing clear leaves the later tables untouched while the mode stays off;
     * the error is logged and returned.
     */
    suspend fun disableAndClear(): Result<Unit> = runCatching {
        offlineModeStore.disable()
        fixDao.clearFix()
        coordinateDao.clear()
        actDao.clearActs()
        assignmentResultDao.clearAssign()
        assignmentResultDao.clearAttr()
        medicalDao.clearAssignments()
        medicalDao.clearDrugs()
        timestampDao.clear()
    }.onFailure {
        Timber.e(it.stackTraceToString())
    }

    /**
     * Loads each full list and sums the sizes. For example, 2 fixes, 5 coordinates and 1 act give
     * 8.
     */
    fun getCountFixes(): Int {
        return fixDao.getFixes().size +
                coordinateDao.getCoordinates().size +
                actDao.getActsForSync().size
    }
}
