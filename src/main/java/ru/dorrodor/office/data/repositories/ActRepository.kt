/*
 * Keeps acts from the server cached in Room and sends drafted or offline-created acts back to the
 * server. The two load methods build a timestamp key and ask TimestampRepository, with a
 * one-minute lifetime and the refresh flag, whether to call the API. On a network load they
 * replace the matching rows and save the timestamp in one database transaction. saveAct either
 * moves a draft into the local act tables (offline mode) or uploads files, creates or edits the
 * act remotely and then reloads it.
 */
package ru.dorrodor.office.data.repositories

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import androidx.room.withTransaction
import java.util.UUID
import javax.inject.Inject
import kotlin.Result
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import ru.dorrodor.office.data.db.AppDatabase
import ru.dorrodor.office.data.db.act.ActDao
import ru.dorrodor.office.data.db.act_draft.DraftActDao
import ru.dorrodor.office.data.di.DataApiFactory
import ru.dorrodor.office.data.network.UriFactory
import ru.dorrodor.office.data.network.dto.act.getData
import ru.dorrodor.office.data.network.dto.act.toAct
import ru.dorrodor.office.data.network.dto.act.toActDTO
import ru.dorrodor.office.data.repositories.metric.AppMetricsRepository
import ru.dorrodor.office.data.repositories.metric.MetricEventType
import ru.dorrodor.office.data.repositories.stories.OfflineModeStore
import ru.dorrodor.office.data.utils.runNetworkOperation
import ru.dorrodor.office.data.utils.runNetworkOperation_
import ru.dorrodor.office.data.utils.upload
import ru.dorrodor.office.domain.models.act.Act
import ru.dorrodor.office.domain.models.act.ActWithPerson
import ru.dorrodor.office.domain.models.act.DataAct
import ru.dorrodor.office.domain.models.act_common.IFullAct
import ru.dorrodor.office.domain.models.act_common.getDataAct
import ru.dorrodor.office.domain.models.file.UploadFileStatus
import ru.dorrodor.office.domain.models.fix.SyncStatus

class ActRepository @Inject constructor(
    private val dataApiFactory: DataApiFactory,
    private val uriFactory: UriFactory,
    internal val actDao: ActDao,
    internal val draftActDao: DraftActDao,
    private val database: AppDatabase,
    private val contentResolver: ContentResolver,
    private val ioDispatcher: CoroutineDispatcher,
    internal val timestampRepository: TimestampRepository,
    private val offlineModeStore: OfflineModeStore,
    internal val metricRepository: AppMetricsRepository
) : IActRepository {
    val actFlow: Flow<List<Act>> = actDao.getActsFlow()

    val actForSyncFlow: Flow<List<ActWithPerson>> = actDao.getActsForSyncFlow()

    fun getActWithDetailAndPersonFlowById(id: UUID) = actDao.getActWithDetailAndPersonFlowById(id)

    /**
     * The key joins PREFIX_ACTS, an underscore and the person id, so person 42 gives "acts__42".
     */
    suspend fun loadActs(personId: UUID, isRefresh: Boolean = false): List<Act> {
        val key = "${PREFIX_ACTS}_$personId"
        return if (timestampRepository.isFromNetwork(key, LIFE_TIME_CACHED, isRefresh)) {
            runNetworkOperation(
                call = {
                    dataApiFactory.getApi().getActs(personId.toString())
                },
                onSuccess = {
                    val list = it.body()?.map { it.toAct() }?.sortedByDescending { it.date?.toEpochSecond(ZoneOffset.UTC) } ?: listOf()
                    val id = list.firstOrNull()?.id
                    database.withTransaction {
                        // Clears timestamps saved under "act_<personId>", the same string loadAct
                        // passes as the second argument of save, so this person's act details are
                        // fetched again next time.
                        actDao.removeActsForPerson(personId)
                        timestampRepository.removeByPrefix("$PREFIX_ACTS_FOR_PERSON$personId")
                        actDao.fetchActs(list)
                        // The list is sorted newest first by date (null dates sort last), so only
                        // the newest act becomes editable: with acts dated 10 and 12 May, the 12
                        // May act is marked.
                        id?.let { id ->
                            actDao.setEditable(true, id)
                        }
                        timestampRepository.save(key, PREFIX_ACTS)
                    }
                    list
                }
            )
        } else {
            // On a cache hit no request is made and the acts are read from Room.
            actDao.getActsForPerson(personId)
        }
    }

    suspend fun loadAct(id: UUID, isRefresh: Boolean = false) {
        // Keys for a single act look like "act__<id>", built from PREFIX_ACTS_FOR_PERSON.
        val key = "${PREFIX_ACTS_FOR_PERSON}_$id"
        if (timestampRepository.isFromNetwork(key, LIFE_TIME_CACHED, isRefresh)) {
            runNetworkOperation(
                call = {
                    dataApiFactory.getApi().getAct(id.toString())
                },
                onSuccess = { response ->
                    response.body()?.let { actDto ->
                        actDto.getData(uriFactory)?.let {
                            database.withTransaction {
                                // The editable flag stored locally wins over the server's value,
                                // so a refresh keeps the flag set by loadActs; the server's value
                                // is used only for an act not yet cached.
                                val item = actDao.getActById(id)?.isEditable ?: it.act.isEditable
                                // The old row is deleted and reinserted inside the transaction, so
                                // readers never see the act missing.
                                actDao.removeActById(id)
                                actDao.fetchActs(listOf(it.act.copy(isEditable = item)))
                                actDao.fetchQre(it.questionnaires)
                                actDao.fetchResult(it.results)
                                actDao.fetchDocuments(it.documents)
                                actDao.fetchFilesDocument(it.documentFiles)
                                actDao.upsertFilesRoot(it.files)
                                timestampRepository.save(key, "$PREFIX_ACTS_FOR_PERSON${it.act.personId}")
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * Returns success without any network call both in offline mode and when no act is found for
     * the id.
     */
    suspend fun saveAct(actId: UUID, isForceUpload: Boolean = false): Result<UploadFileStatus> {
        // In offline mode the draft is moved into the local act tables instead of being uploaded
        if (offlineModeStore.isActivate() && !isForceUpload) {
            createAct(actId)
            return Result.success(UploadFileStatus.Success())
        }

        // A forced upload in offline mode reads from the act tables, where createAct moved the
        // draft; otherwise the draft tables are the source.
        val action: IFullAct = (if (offlineModeStore.isActivate()) actDao.getFullAct(actId) else draftActDao.getFullAct(actId))
            ?: return Result.success(UploadFileStatus.Success())

        // Only files not yet synced are uploaded, and a null file list uploads nothing; the upload
        // status becomes the success value.
        val result = (action.files?.filter { !it.isSync } ?: listOf()).upload(dataApiFactory, contentResolver, ioDispatcher)

        val body = action.toActDTO(result)

        // An act already synced is edited by its id; any other act is created as new.
        val id = if (action.act.isSync) action.act.id else null

        // On success the draft is deleted and the person's acts are refetched; details are
        // refetched only for an edit.
        return  runNetworkOperation_(
            call = {
                if (id == null) dataApiFactory.getApi().createAct(body) else dataApiFactory.getApi().editAct(id, body)
            },
            onSuccess = {
                draftActDao.removeById(actId)
                loadActs(action.act.personId, true)
                if (id != null) loadAct(action.act.id, true)

                metricRepository.eventMetricBase(MetricEventType.Acts())

                Result.success(result)
            }
        )
    }

    fun getFullAct(id: UUID) = actDao.getFullAct(id)

    /**
     * Does nothing when no draft exists. The draft's data is inverted into a DataAct and written
     * as a new, editable, unsynced act dated now.
     */
    private suspend fun createAct(actId: UUID) {
        val fullAct = draftActDao.getFullAct(actId) ?: return
        val response = fullAct.getDataAct().invert() as DataAct
        database.withTransaction {
            actDao.fetchActs(listOf(response.act.copy(
                date = LocalDateTime.now(),
                isEditable = true,
                syncStatus = SyncStatus.NOT_SYNC
            )))
            actDao.fetchQre(response.questionnaires)
            actDao.fetchResult(response.results)
            actDao.fetchDocuments(response.documents)
            actDao.fetchFilesDocument(response.documentFiles)
            actDao.upsertFilesRoot(response.files)
            // Removing the draft in the same transaction means a failed write rolls back and
            // leaves the draft in place.
            draftActDao.removeById(actId)
        }
    }

    /**
     * Returns "empty" if the cursor has no rows and "unknown" if the query gives no cursor; use
     * closes the cursor either way.
     */
    fun getName(uri: Uri): String {
        val returnCursor = contentResolver.query(uri, null, null, null, null, null)
        return returnCursor?.use {
            if (it.moveToFirst()) {
                val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                it.getString(nameIndex)
            } else "empty"
        } ?: "unknown"
    }

    /**
     * Returns 0 both for an empty cursor and for a missing one.
     */
    fun getSize(uri: Uri): Int {
        val returnCursor = contentResolver.query(uri, null, null, null, null, null)
        return returnCursor?.use {
            if (it.moveToFirst()) {
                val nameIndex = it.getColumnIndex(OpenableColumns.SIZE)
                it.getInt(nameIndex)
            } else 0
        } ?: 0
    }

    override fun getQreWithResultsById(id: UUID) = actDao.getQuestionnaireById(id)

    companion object {
        private const val PREFIX_ACTS_FOR_PERSON = "act_"
        private const val PREFIX_ACTS = "acts_"

        // Passed to isFromNetwork by both load methods.
        private val LIFE_TIME_CACHED = 1.minutes
    }

}
