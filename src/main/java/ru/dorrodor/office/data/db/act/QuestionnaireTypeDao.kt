/*
 * Replaces, clears and reads questionnaire types in qrt. Both reads put the rows with the highest
 * QRT_ACTIVE first, once as a list and once as a Flow that emits again on change.
 */
package ru.dorrodor.office.data.db.act

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

import ru.dorrodor.office.domain.models.act.QuestionnaireType

@Dao
interface QuestionnaireTypeDao {

    @Query("delete from qrt")
    fun clear()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun fetchQreTypes(types: List<QuestionnaireType>)

    @Query("select * from qrt order by QRT_ACTIVE DESC")
    fun getQreTypesFlow(): Flow<List<QuestionnaireType>>

    @Query("select * from qrt order by QRT_ACTIVE DESC")
    fun getQreTypes(): List<QuestionnaireType>

}
