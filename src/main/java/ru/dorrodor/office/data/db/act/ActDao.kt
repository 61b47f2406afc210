/*
 * Reads and writes acts and the rows tied to them: questionnaires in qrd, their results,
 * documents, document files and root files. Each clear call empties one whole table. Each list
 * insert uses REPLACE, so a row whose key already exists is replaced while rows absent from the
 * list stay. Reads return single rows, lists, relation objects, or Flows that emit again after the
 * queried tables change. saveAct and getActsForSync use matching defaults, and these decide
 * whether a saved act is picked up for sync.
 */
package ru.dorrodor.office.data.db.act

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import java.util.UUID

import kotlinx.coroutines.flow.Flow

import org.threeten.bp.LocalDateTime

import ru.dorrodor.office.domain.models.act.Act
import ru.dorrodor.office.domain.models.act.ActWithDetailAndPerson
import ru.dorrodor.office.domain.models.act.ActWithPerson
import ru.dorrodor.office.domain.models.act.Document
import ru.dorrodor.office.domain.models.act.FileDocumentResult
import ru.dorrodor.office.domain.models.act.FullAct
import ru.dorrodor.office.domain.models.act.QreWithResults
import ru.dorrodor.office.domain.models.act.QuestionResult
import ru.dorrodor.office.domain.models.act.Questionnaire
import ru.dorrodor.office.domain.models.file.FileAct
import ru.dorrodor.office.domain.models.fix.SyncStatus

@Dao
interface ActDao {

    /**
     * Deletes every row of the file table. No call here groups the clear methods in one
     * transaction, so each one runs on its own.
     */
    @Query("delete from file")
    fun clearFilesRoot()

    @Query("delete from result")
    fun clearResult()

    @Query("delete from qrd")
    fun clearQre()

    @Query("delete from act")
    fun clearActs()

    @Query("delete from document")
    fun clearDocuments()

    @Query("delete from file_doc")
    fun clearFilesDocument()



    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun upsertFilesRoot(files: List<FileAct>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun fetchQre(listQre: List<Questionnaire>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun fetchResult(results: List<QuestionResult>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun fetchActs(acts: List<Act>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun fetchDocuments(documents: List<Document>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun fetchFilesDocument(fileDocumentResults: List<FileDocumentResult>)



    @Query("select * from act where ACT_ID = :id")
    fun getFullAct(id: UUID): FullAct

    @Query("select * from result where QRD_ID = :questionnaireId")
    fun getResultsForQre(questionnaireId: UUID): List<QuestionResult>

    /**
     * Returns null when no qrd row has this id, unlike getFullAct and getActById, which declare a
     * non-null result.
     */
    @Query("select * from qrd where QRD_ID = :id")
    fun getQuestionnaireById(id: UUID): QreWithResults?

    @Query("select * from qrd where ACT_ID = :actId")
    fun getQreForAct(actId: UUID): List<Questionnaire>

    @Query("select * from act where ACT_ID = :id")
    fun getActById(id: UUID): Act

    /**
     * The Flow emits null while no act has this id, and emits again after the act table changes.
     */
    @Query("select * from act where ACT_ID = :id")
    fun getActWithDetailAndPersonFlowById(id: UUID): Flow<ActWithDetailAndPerson?>

    @Query("select * from act where ACT_PERS_ID = :personId")
    fun getActsForPerson(personId: UUID): List<Act>

    @Transaction
    @Query("select * from act where is_saved_act = :isSaved and sync_status <> :syncStatus")
    fun getActsForSync(
        syncStatus: SyncStatus = SyncStatus.NOT_SYNC,
        isSaved: Boolean = true
    ): List<ActWithPerson>

    @Transaction
    @Query("select * from act where is_saved_act = :isSaved and sync_status <> :syncStatus")
    fun getActsForSyncFlow(
        syncStatus: SyncStatus = SyncStatus.NOT_SYNC,
        isSaved: Boolean = true
    ): Flow<List<ActWithPerson>>

    /**
     * Newest ACT_DATE comes first; passing false lists unsaved acts instead.
     */
    @Transaction
    @Query("select * from act where is_saved_act = :isSaved order by ACT_DATE DESC")
    fun getActsFlow(isSaved: Boolean = true): Flow<List<Act>>


    @Query("UPDATE act SET ACT_IS_EDITABLE = :isEditable WHERE ACT_ID = :id")
    fun setEditable(isEditable: Boolean, id: UUID)

    @Query("delete from file where FAF_ID = :id")
    fun removeFile(id: UUID)

    /**
     * With the defaults an act becomes saved with status NOT_SYNC, so getActsForSync with its own
     * defaults skips it until its status changes.
     */
    @Query("UPDATE act SET ACT_DATE = :date, sync_status = :syncStatus, is_saved_act = :isSaved where ACT_ID = :id")
    fun saveAct(
        id: UUID,
        date: LocalDateTime,
        syncStatus: SyncStatus = SyncStatus.NOT_SYNC,
        isSaved: Boolean = true
    )

    /**
     * This statement targets only the act table and deletes every act of the person.
     */
    @Query("delete from act where ACT_PERS_ID = :personId")
    fun removeActsForPerson(personId: UUID)

    @Query("delete from act where ACT_ID = :id")
    fun removeActById(id: UUID)

}
