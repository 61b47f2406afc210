/*
 * Reads draft questionnaires from qrd1 with their results from result1, sets their sync flag and
 * removes them. It also finds or removes the results of one question.
 */
package ru.dorrodor.office.data.db.act_draft

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import java.util.UUID

import kotlinx.coroutines.flow.Flow

import ru.dorrodor.office.domain.models.act_draft.DraftQreWithResults
import ru.dorrodor.office.domain.models.act_draft.DraftQuestionResult
import ru.dorrodor.office.domain.models.act_draft.DraftQuestionnaire

@Dao
interface DraftQuestionnaireDao {

    /**
     * Emits null while no qrd1 row has this id.
     */
    @Transaction
    @Query("select * from qrd1 where qr_id = :id")
    fun getQreWithResultsFlowById(id: UUID): Flow<DraftQreWithResults?>

    @Transaction
    @Query("select * from qrd1 where qr_id = :id")
    fun getQuestionnaireById(id: UUID): DraftQreWithResults?


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun fetchQuestionnaires(questionnaires: List<DraftQuestionnaire>)



    @Query("select * from qrd1 where fk_act = :actId")
    fun getQuestionnairesForAct(actId: UUID): List<DraftQuestionnaire>

    @Query("update qrd1 set is_sync = :isSync where qr_id = :id")
    fun setSyncQuestionnaire(id: UUID, isSync: Boolean)

    /**
     * Deletes only the qrd1 row; its result1 rows are targeted by DraftActDao.removeResultsForQre.
     */
    @Query("delete from qrd1 where qr_id = :id")
    fun removeQuestionnaire(id: UUID)

    /**
     * IS, unlike =, lets a null answerId match rows whose fk_ans is NULL. For example, a null
     * answerId removes the question's result stored without an answer, a row that = would never
     * match.
     */
    @Query("delete from result1 where fk_qr = :questionnaireId and fk_qst = :questionId and fk_ans IS :answerId")
    fun removeResultByQuestionIdAnswerId(questionnaireId: UUID, questionId: UUID, answerId: UUID?)

    /**
     * Returns every result of the question whatever its answer, with the highest line first.
     */
    @Query("select * from result1 where fk_qr = :questionnaireId and fk_qst = :questionId ORDER BY line DESC")
    fun getResultByQuestionId(questionnaireId: UUID, questionId: UUID): List<DraftQuestionResult>

    @Query("select * from result1 where fk_qr = :questionnaireId and fk_qst = :questionId and fk_ans IS :answerId")
    fun getResultByQuestionIdAnswerId(
        questionnaireId: UUID,
        questionId: UUID,
        answerId: UUID?
    ): List<DraftQuestionResult>

}
