/*
 * Returns work actions from either the API or the Room table, chosen by TimestampRepository with a
 * one-minute cache lifetime. A network fetch replaces the table and records the fetch time in one
 * transaction. Calls within the next minute then read the stored rows unless a refresh is
 * requested.
 */
package ru.dorrodor.office.data.repositories

import androidx.room.withTransaction
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import retrofit2.awaitResponse
import ru.dorrodor.office.data.db.AppDatabase
import ru.dorrodor.office.data.db.WorkActionDao
import ru.dorrodor.office.data.di.DataApiFactory
import ru.dorrodor.office.domain.CommonNetworkException
import ru.dorrodor.office.domain.models.WorkAction
import timber.log.Timber

class WorkActionRepository @Inject constructor(
    private val database: AppDatabase,
    private val dataApiFactory: DataApiFactory,
    internal val workActionDao: WorkActionDao,
    internal val timestampRepository: TimestampRepository,
) {

    suspend fun getWorkActions(isRefresh: Boolean): List<WorkAction> =
        if (timestampRepository.isFromNetwork(PREFIX_WORK_ACTIONS, LIFE_TIME_CACHED, isRefresh)) {
            // Any failure, including a non-success HTTP status, is logged and rethrown. Cached
            // rows are not returned instead.
            runCatching {
                dataApiFactory.getApi()
                    .getWorkActions()
                    .awaitResponse()
                    .let { response ->
                        if (response.isSuccessful) {
                            // A null body becomes an empty list through orEmpty, which then
                            // empties the table.
                            response.body()
                        } else {
                            // getErrorText is called on the new exception with the response before
                            // it is thrown.
                            throw CommonNetworkException().also { it.getErrorText(response) }
                        }
                    }
                    .orEmpty()
                    .map { it.toWorkAction() }
                    .also { list ->
                        database.withTransaction {
                            workActionDao.clearWorkActions()
                            workActionDao.fetchWorkActions(list)
                            // Key and prefix are the same here and isRemoveAll is false, so only
                            // this key's timestamp is replaced.
                            timestampRepository.save(PREFIX_WORK_ACTIONS, PREFIX_WORK_ACTIONS)
                        }
                    }
            }.getOrElse { e ->
                Timber.d(e.stackTraceToString())
                throw e
            }
        } else workActionDao.getAllWorkActions()

    /**
     * A null id returns null without querying the DAO.
     */
    fun getWorkAction(id: Int?): WorkAction? {
        return id?.let { workActionDao.getWorkActionById(it) }
    }

    companion object {
        private const val PREFIX_WORK_ACTIONS = "work_actions_"
        private val LIFE_TIME_CACHED = 1L.toDuration(DurationUnit.MINUTES)
    }
}
