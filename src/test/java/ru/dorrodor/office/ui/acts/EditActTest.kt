/*
 * Drives the signed-in app against a StubServer through the acts section. It reaches screens by
 * navigating with the generated directions and reads each screen's view model instead of tapping
 * views. The person helper signs in, opens search and lands on a person screen, and newAct takes
 * that activity on to an act editor whose act has loaded. Every call that changes state is
 * followed by an await on uiState, because the work completes asynchronously and the next call
 * depends on its result.
 */
package ru.dorrodor.office.ui.acts

import android.os.Environment
import androidx.core.content.FileProvider
import java.io.File
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dorrodor.office.R
import ru.dorrodor.office.domain.models.act.QuestionnaireType
import ru.dorrodor.office.ui.AuthGraph.Companion.await
import ru.dorrodor.office.ui.RunningApp
import ru.dorrodor.office.ui.RunningApp.Companion.navController
import ru.dorrodor.office.ui.RunningApp.Companion.dialog
import ru.dorrodor.office.ui.RunningApp.Companion.openSection
import ru.dorrodor.office.ui.RunningApp.Companion.shown
import ru.dorrodor.office.ui.acts.act.ActFragment
import ru.dorrodor.office.ui.acts.edit_act.EditActFragment
import ru.dorrodor.office.ui.acts.edit_act.EditActFragmentDirections
import ru.dorrodor.office.ui.acts.edit_act.EditActViewModel
import ru.dorrodor.office.ui.acts.edit_act.dialog_category.CategoryDialogFragment
import ru.dorrodor.office.ui.acts.edit_questionnaire.EditQuestionnaireFragment
import ru.dorrodor.office.ui.acts.person.PersonFragment
import ru.dorrodor.office.ui.acts.person.PersonFragmentDirections
import ru.dorrodor.office.ui.acts.search.SearchFragmentDirections
import ru.dorrodor.office.ui.main.MainActivity
import ru.dorrodor.stubs.server.StubServer

/** Acts in the running app's acts section: a new one written and sent, the categories of one viewed and picked. */
@RunWith(RobolectricTestRunner::class)
class EditActTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own stub server, and
     * tearDown closes it afterwards.
     */
    private val server = StubServer.start()

    @After
    fun tearDown() = server.close()

    /** The search screen, which loads the dictionaries when it opens, then a found person, opened as a tap does. */
    private fun person(id: UUID, name: String, birthDate: String): MainActivity {
        val activity = RunningApp(server).signedIn("ivanova", "Ivanova-2024")
        // The search screen is opened first, so its dictionary load has started and the person
        // screen sits above it on the back stack, as after a tap.
        activity.openSection(R.id.search)
        activity.navController.navigate(SearchFragmentDirections.actionSearchToPerson(id, name, birthDate))
        await { activity.shown is PersonFragment }
        return activity
    }

    /** "New act" on the person's screen. */
    private fun MainActivity.newAct(personId: UUID): EditActViewModel {
        // The act id argument is null, so no existing act is named; the await on uiState.act below
        // confirms that the editor produced one.
        navController.navigate(PersonFragmentDirections.actionPersonToEditAct(null, personId))
        await { shown is EditActFragment }
        val editAct = (shown as EditActFragment).viewModel
        // A shown EditActFragment is not enough, because callers use the act state at once, so
        // this waits until the act itself is present.
        await { editAct.uiState.value.act != null }
        return editAct
    }

    @Test
    fun actWithAnsweredQuestionnaireAndPhotoIsSentAndListedForThePerson() {
        val personId = UUID.fromString("be000000-0000-4000-8000-000000000002")
        val activity = person(personId, "Громова Нина Егоровна", "12.09.1948")
        val editAct = activity.newAct(personId)
        // The questionnaire types must be loaded before showSearch below, whose items are cast to
        // QuestionnaireType.
        await { editAct.uiState.value.qTypes.isNotEmpty() }
        editAct.updateCommittee("Комиссия отделения № 1")
        // forms.first() throws NoSuchElementException if no form has loaded, which fails the test
        // at this step.
        editAct.applyForm(editAct.uiState.value.forms.first())

        editAct.showCategories()
        val categories = activity.dialog<CategoryDialogFragment>().viewModel
        await { categories.uiState.value.markedCategory.isNotEmpty() }
        // This picks the first category not flagged isNotSelectable; first throws if every
        // category carries that flag.
        val category = categories.uiState.value.markedCategory.first { !it.category.isNotSelectable }
        // Marking passes a copy with isChecked set, and the await confirms the dialog state holds
        // it before saving.
        categories.markCategory(category.copy(isChecked = true))
        await { categories.uiState.value.markedCategory.any { it.isChecked } }
        // what the dialog's save button does
        categories.saveCategoryForAct()
        // Popping closes the category dialog and returns to the act editor.
        activity.navController.popBackStack()

        editAct.showSearch()
        await { editAct.uiState.value.search.show }
        val search = editAct.uiState.value.search
        val type = search.items.first { (it as QuestionnaireType).name == "Определение индивидуальной потребности" }
        // Selecting exactly one questionnaire type through the search state should add exactly one
        // questionnaire to the act, and the await checks that.
        editAct.setSearch(search.copy(selected = setOf(type)))
        await { editAct.uiState.value.questionnaires.size == 1 }

        // The questionnaire's id from the act state is the navigation argument; single() fails if
        // the selection produced more than one.
        activity.navController.navigate(EditActFragmentDirections.actionEditActToEditQuestionnaire(editAct.uiState.value.questionnaires.single().qre.id))
        await { activity.shown is EditQuestionnaireFragment }
        val questionnaire = (activity.shown as EditQuestionnaireFragment).viewModel
        await { questionnaire.uiState.value.data.isNotEmpty() }
        // data is a map of maps of lists, so flattening gives every question, and each required
        // one gets its first answer chosen, so the required questions are answered before isValid
        // is awaited.
        questionnaire.uiState.value.data.values.flatMap { it.values.flatten() }
            .filter { it.isQuestionRequired }
            .forEach { questionnaire.answerRadioButton(it.id, it.answers.first().id, true) }
        activity.navController.popBackStack()
        // The editor must be shown again before files are added to its view model.
        await { activity.shown is EditActFragment }

        // a photo taken with the camera: a file in Pictures (on a device the public Pictures folder),
        // shared through the app's file provider
        val file = File(Environment.getExternalStorageDirectory(), "Pictures/20240101_101500.jpg")
        // mkdirs creates the Pictures folder if it is missing, and the 2048 bytes written are
        // 0..127, then -128..-1, repeated.
        file.parentFile!!.mkdirs()
        file.writeBytes(ByteArray(2048) { it.toByte() })
        // getUriForFile throws IllegalArgumentException for a path that the provider with this
        // authority is not configured to share.
        val photo = FileProvider.getUriForFile(activity, "ru.dorrodor.office.fileprovider", file)
        editAct.fetchFiles(listOf(photo))
        // Both the attached file and isValid are awaited, because saving comes next and uses the
        // whole state.
        await { editAct.uiState.value.files.size == 1 && editAct.uiState.value.isValid }

        editAct.validateAttachmentsSizeThenSave()
        // sent, the screen goes back to the person, whose acts now list it
        await { activity.shown is PersonFragment }
        // Exactly one POST to a path ending in /acts, answered 201, is expected; a second send
        // would add another status to the list.
        assertEquals(listOf(201), server.requests.filter { it.method == "POST" && it.path.endsWith("/acts") }.map { it.status })
        val person = (activity.shown as PersonFragment).viewModel
        // isLoad being false is not enough on its own, because the list may still be empty, so
        // actForPerson must also have entries.
        await { !person.uiState.value.isLoad && person.uiState.value.actForPerson.isNotEmpty() }
        val act = person.uiState.value.actForPerson.single()

        // The sent act is reopened from the person's list to check what the server kept for it.
        activity.navController.navigate(PersonFragmentDirections.actionPersonToAct(act.id, false, personId))
        await { activity.shown is ActFragment }
        val view = (activity.shown as ActFragment).viewModel
        await { view.uiState.value.act != null && !view.uiState.value.isLoad }
        assertEquals("Комиссия отделения № 1", view.uiState.value.dCommitteeText)
        assertEquals(1, view.uiState.value.syncActs.size)
        assertEquals(listOf("20240101_101500.jpg"), view.uiState.value.files.map { it.name })
    }

    @Test
    fun actsChildCategoryShowsWhenViewedAndThePickerOffersTheChildrenUnderTheirCaption() {
        val personId = UUID.fromString("be000000-0000-4000-8000-000000000001")
        val activity = person(personId, "Громов Павел", "")
        // This act id belongs to an act already held by the stub server for this person.
        activity.navController.navigate(PersonFragmentDirections.actionPersonToAct(UUID.fromString("ac000000-0000-4000-8000-000000000001"), false, personId))
        await { activity.shown is ActFragment }
        val view = (activity.shown as ActFragment).viewModel
        await { view.uiState.value.categories.isNotEmpty() }
        // Only the child category is expected when the act is viewed, not its parent.
        assertEquals(listOf("Проживающие в семье"), view.uiState.value.categories.map { it.name })

        activity.navController.popBackStack()
        // Back on the person screen, a new act's category picker is opened to compare its list.
        activity.newAct(personId).showCategories()
        val picker = activity.dialog<CategoryDialogFragment>().viewModel
        await { picker.uiState.value.markedCategory.isNotEmpty() }
        // The picker's list is flat: each level-0 entry is followed by its level-1 children, and
        // this exact order is asserted.
        assertEquals(
            listOf(
                "Граждане пожилого возраста" to 0, "Одиноко проживающие" to 1, "Проживающие в семье" to 1,
                "Инвалиды" to 0, "Инвалиды I группы" to 1, "Инвалиды II группы" to 1,
                "Семьи с детьми в трудной жизненной ситуации" to 0,
            ),
            picker.uiState.value.markedCategory.map { it.category.name to it.category.level }
        )
    }
}
