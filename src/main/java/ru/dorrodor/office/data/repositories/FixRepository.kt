/*
 * Saves a fix locally or uploads it, and exposes DAO flows of stored fixes and assignment results.
 * In offline mode without a forced upload, the fix, its items and their files are stored and
 * nothing is sent. Otherwise the fix is posted as a DTO and, on success, schedules are refreshed,
 * the comment posted and a metric recorded; any failure is logged and rethrown.
 */
package ru.dorrodor.office.data.repositories

import android.content.ContentResolver

import androidx.room.withTransaction

import java.util.UUID

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

import retrofit2.awaitResponse

import ru.dorrodor.office.data.db.AppDatabase
import ru.dorrodor.office.data.db.FixDao
import ru.dorrodor.office.data.db.diary.AssignmentResultDao
import ru.dorrodor.office.data.di.DataApiFactory
import ru.dorrodor.office.data.network.dto.CommentDTO
import ru.dorrodor.office.data.network.dto.schedule.fix.plan.toFixDTO
import ru.dorrodor.office.data.repositories.metric.AppMetricsRepository
import ru.dorrodor.office.data.repositories.stories.OfflineModeStore
import ru.dorrodor.office.domain.CommonNetworkException
import ru.dorrodor.office.domain.models.fix.FixWithItems
import ru.dorrodor.office.domain.models.fix.FixWithSchedule
import ru.dorrodor.office.domain.models.fix.files
import ru.dorrodor.office.domain.models.schedule.diary.result.AssignmentResult
import ru.dorrodor.office.domain.models.schedule.diary.result.AttributeResult

import timber.log.Timber

class FixRepository @Inject constructor(
    private val apiFactory: DataApiFactory,
    private val database: AppDatabase,
    private val contentResolver: ContentResolver,
    assignmentResultDao: AssignmentResultDao,
    private val fixDao: FixDao,
    private val schedulesRepository: SchedulesRepository,
    private val offlineModeStore: OfflineModeStore,
    private val metricRepository: AppMetricsRepository,
) {

    val fixes: Flow<List<FixWithSchedule>> = fixDao.getFixesFlow()
    val assignments: Flow<Map<AssignmentResult, List<AttributeResult>>> = assignmentResultDao.getResultsFlow()

    /**
     * Passing isForceUpload = true skips the offline check and goes straight to the network
     * upload.
     */
    suspend fun saveFix(fix: FixWithItems, isForceUpload: Boolean = false) {
        try {
            // Если включен offline режим, то только сохраняем в базе данных
            if (offlineModeStore.isActivate() && !isForceUpload) {
                val fixDb = fix.fix
                val items = fix.items.map { it.item }
                val files = fix.items.files

                // The three DAO calls share one Room transaction, so a failure in any of them
                // rolls back the others.
                database.withTransaction {
                    fixDao.fetchFix(fixDb)
                    fixDao.fetchFixItems(items)
                    fixDao.fetchFixFiles(files)
                }
                return
            }

            fix.toFixDTO(contentResolver)
                .let { apiFactory.getApi().postFix(it) }
                .awaitResponse()
                .also { response ->
                    if (!response.isSuccessful) {
                        // A non-successful response stops here, so the refreshes, comment and
                        // metric below run only after the server accepted the fix.
                        throw CommonNetworkException().also { it.getErrorText(response) }
                    }
                }

            // Schedules are reloaded with isRefresh = true after the upload, list first, then the
            // detail of this fix's schedule.
            schedulesRepository.getScheduleItems(isRefresh = true)
            schedulesRepository.getDetailSchedule(fix.fix.scheduleId, isRefresh = true)

            // Ошибка отправки комментария не прерывает сохранение
            runCatching {
                // A null or blank comment sends nothing, and the status of the comment response is
                // not checked.
                fix.fix.comment
                    ?.takeIf { comment -> comment.isNotBlank() }
                    ?.let { comment ->
                        apiFactory.getApi().postComment(
                            CommentDTO(
                                scheduleId = fix.fix.scheduleId,
                                text = comment,
                                createDate = fix.fix.commentDate,
                                readDate = null
                            )
                        ).awaitResponse()
                    }
            }

            // Records the number of fix items, e.g. a fix with three items reports 3.
            metricRepository.eventMetricFix(fix.items.count())
        } catch (e: Throwable) {
            // Offline storage errors and network errors alike are logged and then rethrown.
            Timber.e(e.stackTraceToString())
            throw e
        }
    }

    fun getFixWithItemsById(id: UUID): FixWithItems = fixDao.getFixWithItemsById(id)
}
