/*
 * Stores questions and answers with REPLACE, and clears questions either in full or for one
 * questionnaire type. It also reads a type's questions together with their answers.
 */
package ru.dorrodor.office.data.db.act

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import java.util.UUID

import kotlinx.coroutines.flow.Flow

import ru.dorrodor.office.domain.models.act.Answer
import ru.dorrodor.office.domain.models.act.Question
import ru.dorrodor.office.domain.models.act.QuestionWithAnswers

@Dao
interface QuestionDao {

    /**
     * Deletes only the questions of one type; this statement does not touch the answer table.
     */
    @Query("delete from question where QRT_ID = :questionnaireTypeId")
    fun clearQuestionsForType(questionnaireTypeId: UUID)

    @Query("delete from question")
    fun clearQuestions()


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun fetchQuestions(questions: List<Question>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun fetchAnswers(answers: List<Answer>)

    @Transaction
    @Query("select * from question where QRT_ID =:questionnaireTypeId  ORDER BY QST_USED DESC")
    fun getQuestionsForType(questionnaireTypeId: UUID): List<QuestionWithAnswers>

    @Transaction
    @Query("select * from question where QRT_ID =:questionnaireTypeId  ORDER BY QST_USED DESC")
    fun getQuestionsForTypeFlowById(questionnaireTypeId: UUID): Flow<List<QuestionWithAnswers>>

}
