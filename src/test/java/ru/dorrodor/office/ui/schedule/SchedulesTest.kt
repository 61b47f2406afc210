/*
 * Tests the schedules list and edit screen of a signed-in app against a stub server. The tests
 * cover the server's schedules for a picked day, creating a schedule, time validation, and editing
 * one served schedule. The activity and its list view model are lazy, so each test signs in only
 * when it first touches them. Every state change is followed by an await on the view model's
 * state, since updates arrive asynchronously. pick and newSchedule open the list or the edit
 * screen on a day; editEscort opens a served schedule's card and then its edit screen.
 */
package ru.dorrodor.office.ui.schedule

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import java.util.UUID
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import ru.dorrodor.office.data.di.DatabaseModule
import ru.dorrodor.office.domain.models.citizen.CitizenItem
import ru.dorrodor.office.ui.AuthGraph.Companion.await
import ru.dorrodor.office.ui.RunningApp
import ru.dorrodor.office.ui.RunningApp.Companion.dialog
import ru.dorrodor.office.ui.RunningApp.Companion.navController
import ru.dorrodor.office.ui.RunningApp.Companion.shown
import ru.dorrodor.office.ui.RunningApp.Companion.tap
import ru.dorrodor.office.ui.edit_schedule.EditScheduleFragment
import ru.dorrodor.office.ui.edit_schedule.EditScheduleViewModel
import ru.dorrodor.office.ui.edit_schedule.EditScheduleViewModel.ViewState.Search.CITIZENS
import ru.dorrodor.office.ui.edit_schedule.EditScheduleViewModel.ViewState.Search.SERVICES
import ru.dorrodor.office.ui.main.MainActivity
import ru.dorrodor.office.ui.schedule.dialog.ScheduleDialogFragment
import ru.dorrodor.office.ui.schedule.dialog.ScheduleDialogFragmentDirections
import ru.dorrodor.stubs.server.StubServer

/** The schedules section of the running app, the first one of the signed-in worker. */
@RunWith(RobolectricTestRunner::class)
class SchedulesTest {
    private val server = StubServer.start()
    /**
     * Lazy, so sign-in happens inside the test body; JUnit builds a fresh test instance, and so a
     * fresh activity, for each test.
     */
    private val activity: MainActivity by lazy { RunningApp(server).signedIn("ivanova", "Ivanova-2024") }
    /**
     * Read once and kept: the tests go on using this list view model after the edit screen returns
     * to the list.
     */
    private val list: SchedulesViewModel by lazy { (activity.shown as SchedulesFragment).viewModel }

    @After
    fun tearDown() = server.close()

    private fun pick(day: LocalDate) {
        list.applyDate(day)
        // Waits both for loading to end and for the selected day to match, so a previous day's
        // result is never read.
        await { !list.uiState.value.isLoad && list.uiState.value.calendarData.selectedDay == day }
    }

    /** The edit screen for a new schedule on [day], opened by the list's "+". */
    private fun newSchedule(day: LocalDate): EditScheduleViewModel {
        pick(day)
        // Opens the edit screen as the list's "+" does; the screen then loads its own choices.
        list.toNewSchedule()
        await { activity.shown is EditScheduleFragment }
        val edit = (activity.shown as EditScheduleFragment).viewModel
        // Every test then picks work actions or citizens from these lists, so both must be loaded
        // first.
        await { edit.uiState.value.workActions.isNotEmpty() && edit.uiState.value.citizens.isNotEmpty() }
        return edit
    }

    @Test
    fun listShowsTheServersSchedulesOfThePickedDay() {
        // Tomorrow's list must hold exactly one served schedule.
        pick(LocalDate.now().plusDays(1))
        assertEquals(listOf("Морозова Валентина Ивановна"), list.uiState.value.filteredList.map { it.schedule.title })
    }

    @Test
    fun scheduleCreatedOnTheEditScreenReachesTheServerAndShowsInTheList() {
        val edit = newSchedule(LocalDate.now().plusDays(3))
        // The day starts empty, so any item that shows up afterwards comes from this save.
        assertEquals(emptyList<Any>(), list.uiState.value.filteredList)
        // Picks the work action with id 3 from the loaded list; first throws if none was served.
        edit.setWorkAction(edit.uiState.value.workActions.first { it.id == 3 })
        edit.showSearch(CITIZENS)
        await { edit.uiState.value.search.show && edit.uiState.value.search.tag == CITIZENS }
        val citizen = edit.uiState.value.search.items.first { (it as CitizenItem).name == "Новикова Зинаида Павловна" }
        // The search is closed by writing back a copy of its state with the selection and show =
        // false; the picked citizen's own data then loads, which the next await waits out.
        edit.setSearch(edit.uiState.value.search.copy(selected = setOf(citizen), show = false))
        await { edit.uiState.value.sCitizen != null && !edit.uiState.value.isLoadCitizen }
        edit.showSearch(SERVICES)
        await { edit.uiState.value.search.show && edit.uiState.value.search.tag == SERVICES }
        // Takes the first service the search offers for that citizen.
        edit.setSearch(edit.uiState.value.search.copy(selected = setOf(edit.uiState.value.search.items.first()), show = false))
        edit.setBegin(LocalTime.of(10, 0))
        edit.setEnd(LocalTime.of(11, 0))
        await { edit.uiState.value.isValid() }

        edit.save()
        // saved, the edit screen goes back to the list
        await { activity.shown is SchedulesFragment }
        // Exactly one successful POST reached the schedules endpoint, so the save sent once.
        assertEquals(1, server.requests.count { it.method == "POST" && it.path.endsWith("schedules") && it.status == 200 })
        // The list reloads after the return, and the new item's title is the picked citizen's
        // name.
        await { list.uiState.value.filteredList.isNotEmpty() }
        assertEquals(listOf("Новикова Зинаида Павловна"), list.uiState.value.filteredList.map { it.schedule.title })
    }

    @Test
    fun endBeforeBeginShowsTheTimeErrorAndSavesNothing() {
        val edit = newSchedule(LocalDate.now().plusDays(3))
        // Work action 2 is the one the call test saves without a citizen, so only the times matter
        // here.
        edit.setWorkAction(edit.uiState.value.workActions.first { it.id == 2 })
        edit.setBegin(LocalTime.of(11, 0))
        edit.setEnd(LocalTime.of(10, 0))
        await { edit.uiState.value.beginTime != null && edit.uiState.value.endTime != null }

        val state = edit.uiState.value
        // End before begin puts an error on both time fields.
        assertEquals("Время окончания меньше времени начала", state.endTimeError)
        assertEquals("Время начала больше времени окончания", state.beginTimeError)
        // Save is enabled only for a valid state.
        assertFalse(state.isValid())
    }

    /**
     * The id of a served schedule with two services, used by the edit tests below.
     */
    private val escort = UUID.fromString("5c000000-0000-4000-8000-000000000011")
    private val escortsServices = listOf("Помощь в приготовлении пищи", "Сопровождение на прогулке")

    /** The escort's card opened from the list, then its edit screen, opened by [open] while the card shows "Изменить". */
    private fun editEscort(open: () -> Unit): EditScheduleViewModel {
        // The escort is served on the fourth day ahead, so the list holds it before its card
        // opens.
        pick(LocalDate.now().plusDays(4))
        activity.navController.navigate(SchedulesFragmentDirections.actionSchedulesToSchedule(escort))
        // The card is a dialog; open runs only once its edit button is visible.
        val card = activity.dialog<ScheduleDialogFragment>().viewModel
        await { card.uiState.value.vEditButton }
        open()
        await { activity.shown is EditScheduleFragment }
        val edit = (activity.shown as EditScheduleFragment).viewModel
        // Waits for the schedule itself and the end of the global load, so its services are in the
        // state.
        await { edit.uiState.value.schedule != null && !edit.uiState.value.isGlobalLoad }
        return edit
    }

    @Test
    fun escortsEditScreenListsItsServicesAndSavingKeepsThemOnTheServer() {
        val edit = editEscort { tap("Изменить") }
        // Compared in order against the served services.
        assertEquals(escortsServices, edit.uiState.value.sContracts.map { it.name })

        edit.save()
        await { activity.shown !is EditScheduleFragment }
        // the app reloads the saved schedule from the server
        val saved = DatabaseModule.provideDatabase(activity).scheduleDao().getScheduleWithPlansById(escort)!!
        // The stored plans are sorted before comparing, so only their titles and count matter
        // here.
        assertEquals(escortsServices, saved.plans.orEmpty().map { it.title }.sorted())
    }

    @Test
    fun anotherCitizenPickedOnTheEditScreenDropsTheServices() {
        // the card's own navigation, as its button takes it: a second test of a JVM may not compose the button (see RunningApp)
        val edit = editEscort {
            // Navigates with the day and the schedule id, the same arguments the card passes.
            activity.navController.navigate(ScheduleDialogFragmentDirections.actionScheduleToEditSchedule(LocalDate.now().plusDays(4), escort))
        }
        // Any loaded citizen other than the schedule's own; first throws if there is only one.
        val other = edit.uiState.value.citizens.first { it.id != edit.uiState.value.sCitizen?.id }
        edit.setCitizen(other)
        await { edit.uiState.value.sCitizen?.id == other.id && !edit.uiState.value.isLoadCitizen }
        // Switching citizen must empty the selected services.
        assertEquals(emptyList<Any>(), edit.uiState.value.sContracts)
    }

    @Test
    fun callWithoutACitizenIsSavedAndShowsInTheList() {
        val edit = newSchedule(LocalDate.now().plusDays(3))
        // No citizen or service is picked; the work action and times alone make the state valid.
        edit.setWorkAction(edit.uiState.value.workActions.first { it.id == 2 })
        edit.setBegin(LocalTime.of(10, 0))
        edit.setEnd(LocalTime.of(10, 30))
        await { edit.uiState.value.isValid() }

        edit.save()
        await { activity.shown is SchedulesFragment }
        await { list.uiState.value.filteredList.isNotEmpty() }
        // The new item is identified by its work action, 2.
        assertEquals(listOf(2), list.uiState.value.filteredList.map { it.schedule.workAction })
    }
}
