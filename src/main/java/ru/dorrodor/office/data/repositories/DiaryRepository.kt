/*
 * Keeps diary assignment results in the local Room database and sends them to the server.
 * saveDiary stamps the current date and time on the results of the given plans, reads them back,
 * and uploads them through uploadDiary unless offline mode is on and the upload is not forced.
 * syncDiary uploads results for the plans referenced by fix items and turns a failed upload into
 * an exception. uploadDiary posts each result DTO concurrently and deletes a plan's local results
 * only after its post succeeds. addResult creates the parent assignment row on first use, and the
 * remaining getters pass straight through to the DAOs.
 */
package ru.dorrodor.office.data.repositories

import androidx.room.withTransaction
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.threeten.bp.OffsetDateTime
import retrofit2.awaitResponse
import ru.dorrodor.office.data.db.AppDatabase
import ru.dorrodor.office.data.db.FixDao
import ru.dorrodor.office.data.db.PlanDao
import ru.dorrodor.office.data.db.diary.AssignmentResultDao
import ru.dorrodor.office.data.di.DataApiFactory
import ru.dorrodor.office.data.network.dto.schedule.diary.toAssignmentResultDTO
import ru.dorrodor.office.data.repositories.stories.OfflineModeStore
import ru.dorrodor.office.data.repositories.stories.UserStore
import ru.dorrodor.office.domain.CommonNetworkException
import ru.dorrodor.office.domain.models.schedule.diary.result.AssignmentResult
import ru.dorrodor.office.domain.models.schedule.diary.result.AttributeResult
import ru.dorrodor.office.domain.models.schedule.plan.PlanWithAssign
import timber.log.Timber
import java.util.Collections
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DiaryRepository @Inject constructor(
    private val apiFactory: DataApiFactory,
    private val ioDispatcher: CoroutineDispatcher,
    private val userStore: UserStore,
    private val offlineModeStore: OfflineModeStore,
    private val assignmentResultDao: AssignmentResultDao,
    private val fixDao: FixDao,
    private val planDao: PlanDao,
    private val database: AppDatabase,
) {

    /**
     * Any exception thrown inside is logged and turned into false, so callers only see success or
     * failure.
     */
    suspend fun saveDiary(planIds: List<UUID>, isForceUpload: Boolean = false): Boolean {
        return runCatching {
            val now = OffsetDateTime.now()
            assignmentResultDao.setDateTimeAssignRes(now.toLocalTime(), now.toLocalDate(), planIds)

            val listResultDb = database.withTransaction {
                assignmentResultDao.setDateTimeAssignRes(now.toLocalTime(), now.toLocalDate(), planIds)
                assignmentResultDao.getResults(planIds)
            }

            // With offline mode active and no forced upload, the method returns true without
            // sending anything, so the stamped results stay stored locally.
            val isSuccess = when {
                offlineModeStore.isActivate() && !isForceUpload -> true
                else -> uploadDiary(listResultDb)
            }

            isSuccess
        }.onFailure {
            Timber.e(it.stackTraceToString())
        }.getOrDefault(false)
    }

    @Throws(CommonNetworkException::class)
    suspend fun syncDiary() {
        runCatching {
            // Plan ids are taken from the fix items
            val shortPlanModels = fixDao.getPlanItems().orEmpty()
            // Plan items whose planId is null are skipped.
            val listId = shortPlanModels.mapNotNull { it.planId }
            val listResultDb = assignmentResultDao.getResults(listId)

            // A partial or failed upload becomes a CommonNetworkException.
            if (!uploadDiary(listResultDb)) throw CommonNetworkException()
        }.onFailure {
            Timber.e(it.stackTraceToString())
            // The exception is rethrown after logging, so callers receive it as well as the log
            // entry.
            throw it
        }
    }

    suspend fun uploadDiary(listResultDb: Map<AssignmentResult, List<AttributeResult>>): Boolean {
        // Synchronized because coroutines launched on the IO dispatcher can add their outcomes at
        // the same time.
        val resultList = Collections.synchronizedList(arrayListOf<Boolean>())

        // withContext returns only after every launched post has finished, so the list is complete
        // when it is checked below.
        withContext(ioDispatcher) {
            val userId = userStore.user.userId
            // With a null userId nothing is posted and the list stays empty.
            if (userId != null) {
                val listResultDto = listResultDb.toAssignmentResultDTO(userId)

                listResultDto.forEach { (assResDto, planId) ->
                    launch {
                        val response = apiFactory.getApi().postAssignments(assResDto).awaitResponse()
                        if (response.isSuccessful) {
                            // A plan's local results are cleared only after a successful response,
                            // so plans that failed keep their data for a later retry.
                            resultList.add(true)
                            //All good
                            assignmentResultDao.clearResultsForPlan(planId)
                        } else {
                            resultList.add(false)
                        }
                    }
                }
            }
        }
        //All successful?
        return when {
            // all on an empty list is true, so an empty map or a missing userId counts as success.
            resultList.all { it } -> true
            else -> false
        }
    }

    suspend fun addResult(result: AttributeResult) {
        // This lookup runs outside the transaction that follows it.
        val isFetched = assignmentResultDao.getAssignResults(result.assignmentId, result.planId)

        database.withTransaction {
            // When no assignment row exists yet for this assignment and plan, one is inserted
            // before the attribute result.
            if (isFetched == null) {
                assignmentResultDao.fetchAssignResults(
                    AssignmentResult(
                        assignmentId = result.assignmentId,
                        planId = result.planId
                    )
                )
                assignmentResultDao.fetchAttrResults(result)
            } else assignmentResultDao.fetchAttrResults(result)
        }
    }

     fun getResultForPlanFlow(planId: UUID): Flow<List<AttributeResult>> {
        return assignmentResultDao.getResultsForPlanFlow(planId)
    }

     fun getResultForPlan(planId: UUID): List<AttributeResult> {
        return assignmentResultDao.getResultsForPlan(planId)
    }

     fun getResultForPlansFlow(planIds: List<UUID>): Flow<List<AttributeResult>> {
        return assignmentResultDao.getResultsForPlansFlow(planIds)
    }

    fun getResultForPlans(planIds: List<UUID>): List<AttributeResult> {
        return assignmentResultDao.getResultsForPlans(planIds)
    }

    fun getPlanWithDiary(id: UUID): PlanWithAssign? {
        return planDao.getPlanWithDiary(id)
    }

}
