/*
 * Checks that act rows written through the DAOs read back as one nested graph, and that the draft
 * tables can hold an editing copy of it. The first test writes the question type, the questions
 * and the answers, then the act's own rows. It reads the full act and inverts its data into a
 * DraftDataAct. It stores that draft and compares it with the saved act. Removing one draft result
 * must then make the two differ. The second test drives DraftQuestionnaireRepository's checkbox
 * setter on a draft act and questionnaire written by hand.
 */
package ru.dorrodor.office.data.db

import android.app.Application
import android.net.Uri
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDateTime
import ru.dorrodor.office.domain.models.act.Act
import ru.dorrodor.office.domain.models.act.Answer
import ru.dorrodor.office.domain.models.act.Document
import ru.dorrodor.office.domain.models.act.DocumentType
import ru.dorrodor.office.domain.models.act.FileDocumentResult
import ru.dorrodor.office.domain.models.act.Question
import ru.dorrodor.office.domain.models.act.QuestionResult
import ru.dorrodor.office.domain.models.act.QuestionSectionType
import ru.dorrodor.office.domain.models.act.Questionnaire
import ru.dorrodor.office.domain.models.act.QuestionnaireType
import ru.dorrodor.office.domain.models.act_common.getDataAct
import ru.dorrodor.office.domain.models.act_common.isDataEqual
import ru.dorrodor.office.data.repositories.draft.DraftQuestionnaireRepository
import ru.dorrodor.office.domain.models.act_draft.DraftAct
import ru.dorrodor.office.domain.models.act_draft.DraftDataAct
import ru.dorrodor.office.domain.models.act_draft.DraftQuestionnaire
import ru.dorrodor.office.domain.models.file.FileAct

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActDaoTest : DatabaseTest() {
    /**
     * The fixtures are chained by id. The question points at the type, and the answer at the
     * question and the type. The result points at qre and the answer. The document points at the
     * result and at the answer's document type, and docFile points at the document.
     */
    private val type = QuestionnaireType(UUID.randomUUID(), "Needs")
    private val section = QuestionSectionType(UUID.randomUUID(), "Home")
    private val question = Question(UUID.randomUUID(), type.id, 1, section, QuestionSectionType(null, "Other"), "Lives alone?", true)
    private val answer = Answer(UUID.randomUUID(), question.id, type.id, 1, "Yes", true, null, 0,
        listOf(DocumentType(UUID.randomUUID(), "Certificate")))
    /**
     * The act holds a list and a map besides its plain fields, so comparing the act read back with
     * this one also checks how those collections are stored.
     */
    private val act = Act(UUID.randomUUID(), UUID.randomUUID(), LocalDateTime.of(2024, 5, 6, 12, 0), "7",
        "Board", "Granted", listOf(1, 2), mapOf(UUID.randomUUID() to true))
    private val qre = Questionnaire(act.id, UUID.randomUUID(), act.date, type.id, isDeletable = false, isSync = true)
    private val result = QuestionResult(UUID.randomUUID(), qre.id, question.id, answer.id)
    /**
     * single() needs the answer to carry exactly one document type, which it does as built above.
     */
    private val document = Document(UUID.randomUUID(), result.id, answer.documentsTypes.single().id)
    private val docFile = FileDocumentResult(UUID.randomUUID(), document.id, "scan.pdf", null, null, 10, null, true)
    /**
     * This file hangs off act.id rather than off a document, and it is written through
     * upsertFilesRoot, so it must come back in full.files.
     */
    private val actFile = FileAct(UUID.randomUUID(), act.id, "act.pdf", "signed", 20, null, Uri.parse("content://files/2"), true)

    @Test
    fun actReadsBackWithQuestionnaireAndIsCopiedIntoAnEqualDraft() {
        // The type, the question and its answer are written before the act rows. getFullAct
        // returns them nested under the questionnaire.
        db.questionnaireTypeDao().fetchQreTypes(listOf(type))
        db.questionDao().fetchQuestions(listOf(question))
        db.questionDao().fetchAnswers(listOf(answer))
        with(db.actDao()) {
            fetchActs(listOf(act))
            fetchQre(listOf(qre))
            fetchResult(listOf(result))
            fetchDocuments(listOf(document))
            fetchFilesDocument(listOf(docFile))
            upsertFilesRoot(listOf(actFile))
        }

        // One read returns the act, its root files, its questionnaires with their type and
        // questions, and the results with their documents and files.
        val full = db.actDao().getFullAct(act.id)
        assertEquals(act, full.act)
        assertEquals(listOf(actFile), full.files)
        val qreRead = full.questionnaires!!.single()
        assertEquals(qre, qreRead.qre)
        assertEquals(type, qreRead.type)
        // The question is picked out by equality, and its answers must be exactly the one answer
        // stored.
        assertEquals(listOf(answer), qreRead.twq.questions.single { it.question == question }.answers)
        val resultRead = qreRead.results!!.single()
        assertEquals(result, resultRead.result)
        assertEquals(listOf(docFile), resultRead.documents!!.single { it.document == document }.files)
        // getQuestionsForType reads the same answer without going through any act.
        assertEquals(listOf(answer), db.questionDao().getQuestionsForType(type.id).single().answers)

        // the copy that opens an act for editing
        val draft = full.getDataAct().invert() as DraftDataAct
        with(db.draftActDao()) {
            fetchActs(listOf(draft.act))
            fetchQre(draft.questionnaires)
            fetchResult(draft.results)
            fetchDocuments(draft.documents)
            fetchFilesDocument(draft.documentFiles)
            fetchFilesRoot(draft.files)
        }
        // The draft is read back by the same act id as the saved act.
        val draftFull = db.draftActDao().getFullAct(act.id)
        // Right after copying, the draft's data must compare equal to the saved act's data.
        assertTrue(draftFull.getDataAct().isDataEqual(full.getDataAct()))
        // The draft questionnaire must also come back with the same question row as the saved one.
        assertEquals(question, draftFull.questionnaires!!.single().twq.questions.single().question)

        // Deleting the one draft result must break the equality. This shows the comparison above
        // is not true for any pair.
        db.draftQuestionnaireDao().removeResultByQuestionIdAnswerId(qre.id, question.id, answer.id)
        assertFalse(db.draftActDao().getFullAct(act.id).getDataAct().isDataEqual(full.getDataAct()))
    }

    @Test
    fun checkboxCheckedUncheckedAndCheckedAgainLeavesOneResultWithItsAnswer() = runBlocking {
        // The draft rows are written directly with isSync false and isNew true, and the draft
        // questionnaire reuses the act and qre ids.
        db.draftActDao().fetchActs(listOf(DraftAct(act.id, act.personId, isSync = false, isNew = true)))
        db.draftQuestionnaireDao().fetchQuestionnaires(listOf(DraftQuestionnaire(act.id, qre.id, null, type.id, true, false)))
        // The repository gets both draft DAOs and the database itself.
        val drafts = DraftQuestionnaireRepository(db.draftActDao(), db.draftQuestionnaireDao(), db)
        // Checking, unchecking and checking again must end with exactly one result row, holding
        // this answer's id, with no duplicate and no row left out.
        drafts.setAnswerCheckBoxes(qre.id, question.id, answer.id, true)
        drafts.setAnswerCheckBoxes(qre.id, question.id, answer.id, false)
        drafts.setAnswerCheckBoxes(qre.id, question.id, answer.id, true)
        assertEquals(listOf(answer.id), db.draftQuestionnaireDao().getResultByQuestionId(qre.id, question.id).map { it.answerId })
    }
}
