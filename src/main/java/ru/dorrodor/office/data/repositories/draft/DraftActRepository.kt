/*
 * Keeps an editable draft copy of an act beside the stored act, using Room through two DAOs and a
 * content resolver. A draft is built from the stored act or started empty, always inside a
 * database transaction, and then read back as a full draft. Later edits go straight to the draft
 * DAO field by field, and attached files get their name and size from the content resolver. Other
 * checks compare a draft with its stored act or look for a new draft that already holds content.
 */
package ru.dorrodor.office.data.repositories.draft

import android.content.ContentResolver
import android.net.Uri

import androidx.room.withTransaction

import java.util.UUID

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

import ru.dorrodor.office.data.db.AppDatabase
import ru.dorrodor.office.data.db.act.ActDao
import ru.dorrodor.office.data.db.act_draft.DraftActDao
import ru.dorrodor.office.data.db.act_draft.DraftQuestionnaireDao
import ru.dorrodor.office.data.repositories.IActRepository
import ru.dorrodor.office.data.utils.getName
import ru.dorrodor.office.data.utils.getSize
import ru.dorrodor.office.domain.models.act_common.getDataAct
import ru.dorrodor.office.domain.models.act_common.isDataEqual
import ru.dorrodor.office.domain.models.act_draft.DraftAct
import ru.dorrodor.office.domain.models.act_draft.DraftDataAct
import ru.dorrodor.office.domain.models.act_draft.DraftFileAct
import ru.dorrodor.office.domain.models.act_draft.DraftFullAct
import ru.dorrodor.office.domain.models.act_draft.DraftQreWithResults

class DraftActRepository @Inject constructor(
    private val draftActDao: DraftActDao,
    private val actDao: ActDao,
    private val draftQreDao: DraftQuestionnaireDao,
    private val database: AppDatabase,
    private val contentResolver: ContentResolver
) : IActRepository {
    /**
     * Returns null when no stored act has this id. Otherwise each part of the converted act is
     * written in one transaction, starting with the act row and then its questionnaires, results,
     * documents, document files and root files, so a failure rolls back every insert and leaves no
     * partial draft. The draft is read back inside the same transaction.
     */
    suspend fun createAndGetDraft(id: UUID): DraftFullAct? {
        val fullAct = actDao.getFullAct(id) ?: return null
        // Converts the stored act data into its draft counterpart
        val act = fullAct.getDataAct().invert() as DraftDataAct

        return database.withTransaction {
            with(draftActDao) {
                fetchActs(listOf(act.act))
                fetchQre(act.questionnaires)
                fetchResult(act.results)
                fetchDocuments(act.documents)
                fetchFilesDocument(act.documentFiles)
                fetchFilesRoot(act.files)
                return@withTransaction getFullAct(id)
            }
        }
    }
    fun getFullAct(id: UUID): DraftFullAct? = draftActDao.getFullAct(id)
    fun getFullActFlow(id: UUID): Flow<DraftFullAct?> = draftActDao.getFullActFlow(id)

    /**
     * Each Uri becomes one file entry with a fresh random id, linked to the act, with its name and
     * size read through the content resolver. The Uri fills two fields. An empty list passes an
     * empty list to the DAO.
     */
    fun fetchFilesRoot(actId: UUID, paths: List<Uri>) {
        val fileActs = paths.map {
            DraftFileAct(
                UUID.randomUUID(),
                actId,
                it.getName(contentResolver),
                "",
                it.getSize(contentResolver),
                it,
                it,
                false
            )
        }

        draftActDao.fetchFilesRoot(fileActs)
    }
    fun removeFilesRoot(id: UUID) = draftActDao.removeFile(id)

    fun updateCategories(categories: Map<UUID, Boolean>, actId: UUID) =
        draftActDao.updateCategories(categories, actId)
    fun updateCommittee(committee: String, id: UUID) =
        draftActDao.updateCommittee(committee, id)
    fun updateServiceForm(serviceForms: List<Int>, id: UUID) =
        draftActDao.updateServiceForm(serviceForms, id)
    fun updateResult(result: String, id: UUID) =
        draftActDao.updateResult(result, id)

    fun getActById(id: UUID): DraftAct? {
        return draftActDao.getActById(id)
    }

    override fun getQreWithResultsById(id: UUID): DraftQreWithResults? {
        return draftQreDao.getQuestionnaireById(id)
    }

    // Returns the id when the draft differs from the stored act, null otherwise
    fun getNotSameAsActDraft(id: UUID): UUID? {
        // Both lookups must succeed, so a missing draft or a missing stored act gives null rather
        // than an id.
        val actDraftInvert = draftActDao.getFullAct(id)?.getDataAct() ?: return null
        val actInvert = actDao.getFullAct(id)?.getDataAct() ?: return null

        // Comparing with true means a null result from isDataEqual is treated as a difference and
        // returns the id.
        return if (true == actDraftInvert.isDataEqual(actInvert)) null
        else id
    }

    /**
     * Returns the id of the first new draft that has any categories, service forms, result text,
     * committee text, questionnaires or files, or null if there is none. Null questionnaire or
     * file lists count as empty.
     */
    fun getNewAndNotEmptyDraft(): UUID? {
        val newDrafts = draftActDao.getNewFullActs()
        for (draft in newDrafts) if (
            draft.act.categories.isNotEmpty()
            || draft.act.serviceForms.isNotEmpty()
            || draft.act.result.isNotEmpty()
            || draft.act.committee.isNotEmpty()
            || draft.questionnaires?.isNotEmpty() == true
            || draft.files?.isNotEmpty() == true
        ) return draft.id

        return null
    }

    suspend fun createNewDraft(id: UUID, personId: UUID): DraftFullAct? {
        val act = DraftAct(
            id = id,
            personId = personId,
            isSync = false,
            isNew = true
        )

        // clearNewActs runs before the insert in the same transaction, so it cannot remove the act
        // created here, and a failed insert also undoes the clearing.
        return database.withTransaction {
            with(draftActDao) {
                clearNewActs()
                fetchActs(listOf(act))
            }
            draftActDao.getFullAct(id)
        }
    }
}
