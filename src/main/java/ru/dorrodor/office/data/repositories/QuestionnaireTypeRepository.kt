/*
 * Serves questionnaire types either from the network or from the local table, depending on a
 * timestamp check keyed by the questionnaires prefix with a one-minute lifetime. A network result
 * replaces the whole table and records the timestamp in one transaction, then is returned
 * directly.
 */
package ru.dorrodor.office.data.repositories

import androidx.room.withTransaction
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.Flow
import ru.dorrodor.office.data.db.AppDatabase
import ru.dorrodor.office.data.db.act.QuestionnaireTypeDao
import ru.dorrodor.office.data.di.DataApiFactory
import ru.dorrodor.office.data.utils.runNetworkOperation
import ru.dorrodor.office.domain.models.act.QuestionnaireType

class QuestionnaireTypeRepository @Inject constructor(
    private val dataApiFactory: DataApiFactory,
    private val qreTypeDao: QuestionnaireTypeDao,
    private val timestampRepository: TimestampRepository,
    private val database: AppDatabase
) {
    /**
     * Exposed so callers can observe the stored types without starting a load.
     */
    val qreTypesFlow: Flow<List<QuestionnaireType>> = qreTypeDao.getQreTypesFlow()
    suspend fun loadQuestionnaireType(isRefresh : Boolean = false): List<QuestionnaireType> {
        // isRefresh is handed to the timestamp check, which decides together with the one-minute
        // lifetime whether to go to the network.
        return if (timestampRepository.isFromNetwork(
                PREFIX_QUESTIONNAIRES,
                LIFE_TIME_CACHED,
                isRefresh
            )
        ) {
            runNetworkOperation(
                call = { dataApiFactory.getApi().getQuestionnaireTypes() },
                onSuccess = { result ->
                    val listQreType: List<QuestionnaireType> =
                        result.body()?.map { it.toQuestionnaireType() } ?: listOf()
                    database.withTransaction {
                        // Clearing before inserting drops types the server no longer returns, and
                        // inside the transaction a failure rolls back to the old rows and the old
                        // timestamp.
                        qreTypeDao.clear()
                        qreTypeDao.fetchQreTypes(listQreType)
                        timestampRepository.save(PREFIX_QUESTIONNAIRES, PREFIX_QUESTIONNAIRES)
                    }
                    listQreType
                }
            )
        } else {
            // The cache is still fresh, so the stored rows are returned without a request.
            qreTypeDao.getQreTypes()
        }
    }
    companion object {
        private val LIFE_TIME_CACHED = 1L.toDuration(DurationUnit.MINUTES)
        private const val PREFIX_QUESTIONNAIRES = "questionnaires_"
    }
}
