/*
 * Keeps draft acts in act1 together with their questionnaires, results, documents and files, all
 * written with REPLACE. Reads load acts with their relations under @Transaction, newest date
 * first, as plain values or as Flows. Each removal targets one id or one flag value. Each update
 * overwrites a single column of one act1 row.
 */
package ru.dorrodor.office.data.db.act_draft

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import java.util.UUID

import kotlinx.coroutines.flow.Flow

import ru.dorrodor.office.domain.models.act_draft.DraftAct
import ru.dorrodor.office.domain.models.act_draft.DraftActWithDetail
import ru.dorrodor.office.domain.models.act_draft.DraftDocument
import ru.dorrodor.office.domain.models.act_draft.DraftFileAct
import ru.dorrodor.office.domain.models.act_draft.DraftFileDocumentResult
import ru.dorrodor.office.domain.models.act_draft.DraftFullAct
import ru.dorrodor.office.domain.models.act_draft.DraftQuestionResult
import ru.dorrodor.office.domain.models.act_draft.DraftQuestionnaire

@Dao
interface DraftActDao {

    /**
     * Deletes the act1 rows whose fk_act_new equals isNew. With the default, only new drafts are
     * deleted: the same rows that getNewFullActs returns.
     */
    @Query("delete from act1 where fk_act_new = :isNew")
    fun clearNewActs(isNew: Boolean = true)


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun fetchQre(listQre: List<DraftQuestionnaire>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun fetchResult(results: List<DraftQuestionResult>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun fetchActs(acts: List<DraftAct>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun fetchDocuments(documents: List<DraftDocument>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun fetchFilesDocument(fileDocumentResults: List<DraftFileDocumentResult>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun fetchFilesRoot(files: List<DraftFileAct>)


    /**
     * Deletes every file1 row whose fk_faf_id equals the id.
     */
    @Query("delete from file1 where fk_faf_id = :id")
    fun removeFile(id: UUID)

    @Query("delete from act1 where id = :id")
    fun removeById(id: UUID)

    /**
     * Clears every result of one draft questionnaire; DraftQuestionnaireDao.removeQuestionnaire
     * deletes the questionnaire row itself.
     */
    @Query("delete from result1 where fk_qr = :questionnaireId")
    fun removeResultsForQre(questionnaireId: UUID)

    @Query("select * from act1 where id = :id")
    fun getActById(id: UUID): DraftAct

    @Transaction
    @Query("select * from act1 where id = :id Order by date desc")
    fun getFullAct(id: UUID): DraftFullAct

    /**
     * The Flow emits null while no act1 row has this id, whereas getFullAct declares a non-null
     * result.
     */
    @Transaction
    @Query("select * from act1 where id = :id Order by date desc")
    fun getFullActFlow(id: UUID): Flow<DraftFullAct?>

    @Transaction
    @Query("select * from act1 Order by date desc")
    fun getFullActs(): Flow<List<DraftFullAct>>

    @Transaction
    @Query("select * from act1 where id = :id")
    fun getActWithDetail(id: UUID): DraftActWithDetail

    @Transaction
    @Query("select * from act1 where FK_ACT_NEW = :isNew Order by date desc")
    fun getNewFullActs(isNew: Boolean = true): List<DraftFullAct>

    @Transaction
    @Query("select * from act1 order by date desc")
    fun getActsWithDetail(): Flow<List<DraftActWithDetail>>

    /**
     * Room writes the whole list into the single services column through a type converter.
     */
    @Query("update act1 set services = :serviceForms where id = :id")
    fun updateServiceForm(serviceForms: List<Int>, id: UUID)

    @Query("update act1 set result = :result where id = :id")
    fun updateResult(result: String, id: UUID)

    @Query("update act1 set categories= :categories where id = :id")
    fun updateCategories(categories: Map<UUID, Boolean?>, id: UUID)

    @Query("update act1 set committee = :committee where id = :id")
    fun updateCommittee(committee: String, id: UUID)
}
