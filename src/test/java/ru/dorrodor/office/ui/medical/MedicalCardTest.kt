/*
 * Tests a citizen's medical card against a stub server, signed in with the nurse account. The
 * tests cover what the day's card lists, a drug subtitle without a dosage, that a recorded
 * assignment is sent, and that a drug record with no count fails validation. card reaches the card
 * the way the app does and returns only once the card has loaded with drugs in force. puts filters
 * the server's request log down to PUT requests on one endpoint, which is how the tests see what
 * was sent.
 */
package ru.dorrodor.office.ui.medical

import androidx.core.os.bundleOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import ru.dorrodor.office.R
import ru.dorrodor.office.domain.models.medicine.drugs.Drug
import ru.dorrodor.office.domain.models.medicine.drugs.DrugWithActual
import ru.dorrodor.office.ui.RunningApp
import ru.dorrodor.office.ui.AuthGraph.Companion.await
import ru.dorrodor.office.ui.RunningApp.Companion.navController
import ru.dorrodor.office.ui.RunningApp.Companion.openSection
import ru.dorrodor.office.ui.RunningApp.Companion.shown
import ru.dorrodor.office.ui.medical.card.MedicalCardFragment
import ru.dorrodor.office.ui.medical.card.MedicalCardViewModel
import ru.dorrodor.office.ui.medical.citizens.MedicalCitizensFragment
import ru.dorrodor.stubs.server.StubServer

/** The medical card of a citizen, opened from the medicine section of the running app. */
@RunWith(RobolectricTestRunner::class)
class MedicalCardTest {
    private val server = StubServer.start()

    @After
    fun close() = server.close()

    /** Signs the nurse in, opens the medicine list and, as a tap on the citizen does, today's card. */
    private fun card(citizen: String): MedicalCardViewModel {
        val activity = RunningApp(server).signedIn("petrova", "Petrova-2024")
        activity.openSection(R.id.medicine)
        val list = (activity.shown as MedicalCitizensFragment).viewModel
        // The list loads asynchronously; single on the next line then also fails if two citizens
        // share the name.
        await { list.uiState.value.filteredList.any { it.name == citizen } }
        val id = list.uiState.value.filteredList.single { it.name == citizen }.id
        // Navigates as the list's tap does, passing the id as a string under "citizenId".
        activity.navController.navigate(R.id.medical, bundleOf("citizenId" to id.toString()))
        await { activity.shown is MedicalCardFragment }
        val card = (activity.shown as MedicalCardFragment).viewModel
        // isInit alone could hand back a card whose drugs are not loaded yet, and the tests below
        // pick from filteredDrugs.
        await { card.uiState.value.isInit && card.uiState.value.filteredDrugs.isNotEmpty() }
        return card
    }

    /**
     * Matches on the path's end, so any prefix before the endpoint does not matter; each entry
     * keeps the response status checked below.
     */
    private fun puts(path: String) = server.requests.filter { it.method == "PUT" && it.path.endsWith(path) }

    @Test
    fun cardOfTheDayListsTheAssignmentsAndDrugsInForce() {
        val state = card("Кузнецова Анна Фёдоровна").uiState.value
        // the dressing and the cardio aspirin were cancelled before today
        assertEquals(listOf("Измерение артериального давления"), state.filteredAssignment.map { it.title })
        assertEquals(listOf("Эналаприл"), state.filteredDrugs.map { it.title })
    }

    @Test
    fun drugWithoutADosageShowsOnlyItsPeriodicity() {
        // The drug is built directly with no actuals; its subtitle must begin with the periodicity
        // followed by a comma and a space, with nothing before it.
        val drug = Drug(UUID.randomUUID(), UUID.randomUUID(), 0, "Эналаприл", null, "1 раз в день", null, null, LocalDateTime.now(), null, 0, 0)
        val subtitle = DrugWithActual(drug, emptyList()).subtitle
        assertTrue(subtitle, subtitle.startsWith("1 раз в день, "))
    }

    @Test
    fun recordedAssignmentIsSentToTheServer() {
        val card = card("Кузнецова Анна Фёдоровна")
        // single: the card holds exactly one assignment that day, so that is the one recorded.
        card.showAddDialog(card.uiState.value.filteredAssignment.single())
        await { card.uiState.value.showBottom }
        card.setAssignmentCount("1")
        card.setAssignmentTime(LocalTime.of(9, 15))
        // Count and time are set through separate calls, so saving waits until the state reports
        // them valid together.
        await { card.uiState.value.assignmentViewData.isValid }

        card.saveAssignmentHandler()
        await { !card.uiState.value.showBottom }
        // Exactly one PUT reached the assignments endpoint, and it was answered with 200.
        assertEquals(listOf(200), puts("medicine/assignments").map { it.status })
    }

    @Test
    fun drugWithoutACountFailsValidationAndSendsNothing() {
        val card = card("Кузнецова Анна Фёдоровна")
        card.showAddDialog(card.uiState.value.filteredDrugs.single())
        // The storages load with the sheet, and the choices below are taken from them.
        await { card.uiState.value.showBottom && card.uiState.value.storages.isNotEmpty() }
        val state = card.uiState.value
        card.setDrugTimeOfTake(state.timeOfDays.first())
        card.setDrugTime(LocalTime.of(8, 0))
        card.setDrugStorage(state.storages.first())
        // The drug is chosen from the first storage's balances, and no count is ever set.
        card.setDrugName(state.storages.first().balances.first())
        await { card.uiState.value.drugViewData.run { timeOfDay != null && time != null && storage != null && balance != null } }

        card.saveDrugHandler()
        // Only the count error appears: every other field's error stays empty, the sheet stays
        // open and no drug PUT is made.
        await { card.uiState.value.drugViewData.countError.isNotEmpty() }
        val drug = card.uiState.value.drugViewData
        assertEquals(listOf("", "", "", ""), listOf(drug.timeOfTakeError, drug.timeError, drug.storageError, drug.drugDError))
        assertTrue(card.uiState.value.showBottom)
        assertEquals(emptyList<Any>(), puts("medicine/drugs"))
    }
}
