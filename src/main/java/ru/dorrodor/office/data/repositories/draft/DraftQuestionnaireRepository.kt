/*
 * Records a user's answers in a draft questionnaire and reads questionnaires with their results.
 * Each answer setter runs in one transaction that first marks the questionnaire as not synced and
 * then writes or deletes the result row. The setters differ in how they find an existing row to
 * reuse: checkboxes match on question and answer, radio buttons match on the question alone, and
 * text matches on question and answer, where the answer may be null.
 */
package ru.dorrodor.office.data.repositories.draft

import androidx.room.withTransaction

import java.util.UUID

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

import ru.dorrodor.office.data.db.AppDatabase
import ru.dorrodor.office.data.db.act_draft.DraftActDao
import ru.dorrodor.office.data.db.act_draft.DraftQuestionnaireDao
import ru.dorrodor.office.domain.models.act_draft.DraftQreWithResults
import ru.dorrodor.office.domain.models.act_draft.DraftQuestionResult
import ru.dorrodor.office.domain.models.act_draft.DraftQuestionnaire

class DraftQuestionnaireRepository @Inject constructor(
    private val draftActDao: DraftActDao,
    private val draftQreDao: DraftQuestionnaireDao,
    private val database: AppDatabase
) {
    fun getQreWithResultsFlowById(id: UUID): Flow<DraftQreWithResults?> {
        return draftQreDao.getQreWithResultsFlowById(id)
    }

    fun fetchQuestionnaires(questionnaires: List<DraftQuestionnaire>) {
        draftQreDao.fetchQuestionnaires(questionnaires)
    }

    fun getQreWithResultsById(id: UUID):  DraftQreWithResults? {
        return draftQreDao.getQuestionnaireById(id)
    }

    /**
     * A checkbox result is keyed by question and answer. Unchecking deletes that row.
     */
    suspend fun setAnswerCheckBoxes(qreId: UUID, questionId: UUID, answerId: UUID, isChecked: Boolean) {
        database.withTransaction {
            draftQreDao.setSyncQuestionnaire(qreId, false)
            // When no row exists yet, a new random id is used. When a row exists, its id is kept,
            // so checking an answer that is already checked writes the same row again.
            val currentResultId = draftQreDao.getResultByQuestionIdAnswerId(qreId, questionId, answerId).firstOrNull()?.id
            val resultId = currentResultId ?: UUID.randomUUID()

            if (isChecked)
                draftActDao.fetchResult(listOf(DraftQuestionResult(resultId, qreId, questionId, answerId)))
            else
                draftQreDao.removeResultByQuestionIdAnswerId(qreId, questionId, answerId)
        }
    }

    suspend fun setAnswerRadioButton(qreId: UUID, questionId: UUID, answerId: UUID, isChecked: Boolean) {
        database.withTransaction {
            draftQreDao.setSyncQuestionnaire(qreId, false)
            // The lookup uses only the question, so choosing another answer reuses the id of the
            // question's current result. Given answers A then B, the result for B keeps the id
            // that A's result had.
            val currentResultId = draftQreDao.getResultByQuestionId(qreId, questionId).firstOrNull()?.id
            val resultId = currentResultId ?: UUID.randomUUID()

            if (isChecked)
                draftActDao.fetchResult(listOf(DraftQuestionResult(resultId, qreId, questionId, answerId)))
            else
                draftQreDao.removeResultByQuestionIdAnswerId(qreId, questionId, answerId)
        }
    }

    suspend fun setAnswerText(qreId: UUID, questionId: UUID, answerId: UUID?, text: String?) {
        database.withTransaction {
            draftQreDao.setSyncQuestionnaire(qreId, false)
            val currentResultId = draftQreDao.getResultByQuestionIdAnswerId(qreId, questionId, answerId).firstOrNull()?.id
            val resultId = currentResultId ?: UUID.randomUUID()

            // The old row is deleted before the new one is inserted under the same id, so the text
            // replaces any earlier text for this question and answer, including a null text.
            draftQreDao.removeResultByQuestionIdAnswerId(qreId, questionId, answerId)
            draftActDao.fetchResult(listOf(DraftQuestionResult(resultId, qreId, questionId, answerId, text)))
        }
    }

    fun getQreForAct(actId: UUID): List<DraftQuestionnaire> {
        return draftQreDao.getQuestionnairesForAct(actId)
    }

    fun removeQre(id: UUID) = draftQreDao.removeQuestionnaire(id)
}
