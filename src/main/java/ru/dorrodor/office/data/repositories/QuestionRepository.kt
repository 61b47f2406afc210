/*
 * Returns the questions and their answers for one act type. They are fetched from the network when
 * timestampRepository.isFromNetwork returns true for the type's key, with isRefresh passed along,
 * and are otherwise read from QuestionDao. getData turns a response into a pair of question and
 * answer lists. Those lists replace the stored rows for that type in one transaction, together
 * with the new timestamp.
 */
package ru.dorrodor.office.data.repositories

import androidx.room.withTransaction
import java.util.UUID
import javax.inject.Inject
import ru.dorrodor.office.data.db.AppDatabase
import ru.dorrodor.office.data.db.act.QuestionDao
import ru.dorrodor.office.data.di.DataApiFactory
import ru.dorrodor.office.data.network.dto.act.getData
import ru.dorrodor.office.data.utils.runNetworkOperation
import ru.dorrodor.office.domain.models.act.QuestionWithAnswers
import kotlin.time.Duration.Companion.minutes

class QuestionRepository @Inject constructor(
    private val dataApiFactory: DataApiFactory,
    val questionDao: QuestionDao,
    val timestampRepository: TimestampRepository,
    val database: AppDatabase
) {
    suspend fun loadQuestion(
        typeId: UUID,
        isRefresh: Boolean = false
    ): List<QuestionWithAnswers> {

        // A type id U gives the key "question_U", so each type keeps its own cache timestamp.
        val key = "$PREFIX_QUESTION$typeId"
        return if (timestampRepository.isFromNetwork(
                key,
                LIFE_TIME_CACHED,
                isRefresh
            )
        ) {
            runNetworkOperation(
                call = {
                    dataApiFactory.getApi().getQuestions(typeId)
                },
                onSuccess = { response ->
                    val body = response.body() ?: return@runNetworkOperation emptyList()
                    val result = body.getData(typeId) ?: return@runNetworkOperation emptyList()
                    database.withTransaction {
                        questionDao.clearQuestionsForType(typeId)
                        questionDao.fetchQuestions(result.first)
                        questionDao.fetchAnswers(result.second)
                        timestampRepository.save(key, PREFIX_QUESTION)
                        // Reading back inside the transaction returns the rows just stored, in the
                        // same shape as the cache path.
                        questionDao.getQuestionsForType(typeId)
                    }
                }
            )
        } else {
            questionDao.getQuestionsForType(typeId)
        }
    }

    companion object {
        private val LIFE_TIME_CACHED = 1.minutes
        private const val PREFIX_QUESTION = "question_"
    }
}
