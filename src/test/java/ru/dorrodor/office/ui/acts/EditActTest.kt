package ru.dorrodor.office.ui.acts

import android.app.Application
import android.os.Environment
import androidx.core.content.FileProvider
import java.io.File
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.dorrodor.office.domain.models.act.QuestionnaireType
import ru.dorrodor.office.ui.AuthGraph.Companion.await
import ru.dorrodor.office.ui.acts.edit_act.EditActViewModel
import ru.dorrodor.office.ui.acts.edit_act.dialog_category.CategoryDialogViewModel
import ru.dorrodor.office.ui.acts.edit_questionnaire.EditQuestionnaireViewModel
import ru.dorrodor.office.ui.acts.person.PersonViewModel
import ru.dorrodor.stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditActTest {
    private val server = StubServer.start()
    private val graph = ActsGraph(server)

    @After
    fun tearDown() = server.close()

    @Test
    fun actWithAnsweredQuestionnaireAndPhotoIsSentAndListedForThePerson() = with(graph) {
        val personId = UUID.fromString("be000000-0000-4000-8000-000000000002")
        // the dictionaries the search screen loads when it opens
        runBlocking {
            categoryRepository.loadCategories()
            questionnaireTypeRepository.loadQuestionnaireType()
            serviceFormRepository.loadServiceForms()
        }
        val editAct = EditActViewModel(
            actRepository, draftActRepository, args("personId" to personId), questionnaireTypeRepository,
            draftQuestionnaireRepository, serviceFormRepository, categoryRepository, io, serviceRepository, default
        )
        await { editAct.uiState.value.act != null && editAct.uiState.value.qTypes.isNotEmpty() }
        editAct.updateCommittee("Комиссия отделения № 1")
        editAct.applyForm(editAct.uiState.value.forms.first())

        val categories = CategoryDialogViewModel(
            categoryRepository, draftActRepository, args("id" to editAct.uiState.value.act!!.id), io,
            serviceRepository, default
        )
        await { categories.uiState.value.markedCategory.isNotEmpty() }
        val category = categories.uiState.value.markedCategory.first { !it.category.isNotSelectable }
        categories.markCategory(category.copy(isChecked = true))
        await { categories.uiState.value.markedCategory.any { it.isChecked } }
        categories.saveCategoryForAct()

        editAct.showSearch()
        await { editAct.uiState.value.search.show }
        val search = editAct.uiState.value.search
        val type = search.items.first { (it as QuestionnaireType).name == "Определение индивидуальной потребности" }
        editAct.setSearch(search.copy(selected = setOf(type)))
        await { editAct.uiState.value.questionnaires.size == 1 }

        val questionnaire = EditQuestionnaireViewModel(
            io, questionRepository, draftQuestionnaireRepository,
            args("questionnaireId" to editAct.uiState.value.questionnaires.single().qre.id), serviceRepository, default
        )
        await { questionnaire.uiState.value.data.isNotEmpty() }
        questionnaire.uiState.value.data.values.flatMap { it.values.flatten() }
            .filter { it.isQuestionRequired }
            .forEach { questionnaire.answerRadioButton(it.id, it.answers.first().id, true) }

        // a photo taken with the camera: a file in Pictures (on a device the public Pictures folder),
        // shared through the app's file provider
        val file = File(Environment.getExternalStorageDirectory(), "Pictures/20240101_101500.jpg")
        file.parentFile!!.mkdirs()
        file.writeBytes(ByteArray(2048) { it.toByte() })
        val photo = FileProvider.getUriForFile(context, "ru.dorrodor.office.fileprovider", file)
        editAct.fetchFiles(listOf(photo))
        await { editAct.uiState.value.files.size == 1 && editAct.uiState.value.isValid }

        editAct.validateAttachmentsSizeThenSave()
        assertEquals(EditActViewModel.Event.BackToPerson, runBlocking { editAct.eventFlow.first() })

        val person = PersonViewModel(actRepository, io, serviceRepository, args("id" to personId), default)
        await { !person.uiState.value.isLoad }
        val act = person.uiState.value.actForPerson.single()
        runBlocking { actRepository.loadAct(act.id, true) }
        val sent = actRepository.getFullAct(act.id)!!
        assertEquals("Комиссия отделения № 1", sent.act.committee)
        assertEquals(1, sent.questionnaires?.size)
        assertEquals(listOf("20240101_101500.jpg"), sent.files?.map { it.name })
    }
}
