/*
 * Signs in against a StubServer and checks the citizens section: the list and its filter, a
 * citizen's card, and the list after the extended zone in settings is switched on and back off.
 * State is read from the view model of the shown fragment or dialog. The Room database from
 * DatabaseModule is used both to seed a service and to see when the app has emptied its citizens.
 * The zone check depends on order: snapshot the stored citizens, change the zone, wait until the
 * stored rows differ, then reopen the section.
 */
package ru.dorrodor.office.ui.citizens

import androidx.core.os.bundleOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID
import ru.dorrodor.office.R
import ru.dorrodor.office.data.di.DatabaseModule
import ru.dorrodor.office.domain.models.AvailableService
import ru.dorrodor.office.ui.AuthGraph.Companion.await
import ru.dorrodor.office.ui.RunningApp
import ru.dorrodor.office.ui.RunningApp.Companion.navController
import ru.dorrodor.office.ui.RunningApp.Companion.dialog
import ru.dorrodor.office.ui.RunningApp.Companion.openSection
import ru.dorrodor.office.ui.RunningApp.Companion.shown
import ru.dorrodor.office.ui.citizens.dialog_citizen.CitizenDialogFragment
import ru.dorrodor.office.ui.main.MainActivity
import ru.dorrodor.office.ui.setting.BoolItem
import ru.dorrodor.office.ui.setting.SettingsFragment
import ru.dorrodor.stubs.server.StubServer

/** The citizens section of the running app. */
@RunWith(RobolectricTestRunner::class)
class CitizensTest {
    private val server = StubServer.start()

    @After
    fun tearDown() = server.close()

    private fun citizens(): MainActivity =
        RunningApp(server).signedIn("ivanova", "Ivanova-2024").also { it.openSection(R.id.citizens) }

    @Test
    fun listShowsTheServersCitizensAndTheFilterNarrowsIt() {
        val vm = (citizens().shown as CitizensFragment).viewModel
        // isLoad being false with a non-empty list means the server's citizens have arrived; the
        // expected order is alphabetical by name.
        await { !vm.uiState.value.isLoad && vm.uiState.value.filteredList.isNotEmpty() }
        assertEquals(
            listOf("Кузнецова Анна Фёдоровна", "Морозова Валентина Ивановна", "Новикова Зинаида Павловна", "Соколов Виктор Николаевич"),
            vm.uiState.value.filteredList.map { it.name }
        )

        // The filter matches a substring, so the one name without it drops out and the order of
        // the rest is kept.
        vm.setFilter("ова")
        await { vm.uiState.value.search == "ова" }
        assertEquals(listOf("Кузнецова Анна Фёдоровна", "Морозова Валентина Ивановна", "Новикова Зинаида Павловна"), vm.uiState.value.filteredList.map { it.name })
    }

    @Test
    fun cardShowsThePhonesAndServices() {
        val activity = citizens()
        val id = UUID.fromString("c1000000-0000-4000-8000-000000000001")
        // a service the server offered the citizen before and offers no more
        DatabaseModule.provideDatabase(activity).availableServiceDao().fetchAvailableServices(listOf(AvailableService(UUID.randomUUID(), id, "Стрижка", status = null)))
        // as a tap on the citizen in the list opens the card
        activity.navController.navigate(R.id.action_citizens_to_citizen, bundleOf("id" to id))
        // The card is opened as a dialog, so it is looked up with dialog() and not as the shown
        // fragment.
        val vm = activity.dialog<CitizenDialogFragment>().viewModel
        await { vm.uiState.value.citizen != null && !vm.uiState.value.isLoad }
        val state = vm.uiState.value
        assertEquals("Кузнецова Анна Фёдоровна", state.title)
        // The phones string is the assertion message, so a failure prints what the card showed.
        assertTrue(state.phones, state.phones.contains("72-14-55") && state.phones.contains("502-33-17"))
        // The seeded service with a null status is absent from the expected list, so the card
        // lists only the services the server currently offers.
        assertEquals(
            listOf(
                "Покупка за счёт средств получателя и доставка на дом продуктов питания",
                "Помощь в приготовлении пищи",
                "Измерение температуры тела и артериального давления",
                "Сопровождение на прогулке"
            ),
            state.services.map { it.name }
        )
    }

    @Test
    fun listComesBackWhenTheExtendedZoneIsSwitchedOnAndOffAgain() {
        val activity = citizens()
        fun listed(): List<String> {
            // The fragment is looked up on each call because the section is reopened between
            // calls.
            val vm = (activity.shown as CitizensFragment).viewModel
            await { !vm.uiState.value.isLoad }
            return vm.uiState.value.citizens.map { it.name }
        }
        fun zone(extended: BoolItem) {
            val citizens = DatabaseModule.provideDatabase(activity).citizenDao()
            // This snapshot of the stored citizens lets the await below see when the zone change
            // has replaced them.
            val stored = citizens.getAllCitizenItem()
            activity.openSection(R.id.settings)
            (activity.shown as SettingsFragment).viewModel.setZone(extended)
            // the app empties the citizens it keeps on a change of the zone
            await { citizens.getAllCitizenItem() != stored }
            // Reopening after the clear makes the section load its citizens again for the new
            // zone.
            activity.openSection(R.id.citizens)
        }
        val mine = listed()
        // The normal zone has four citizens, and the extended zone adds one; switching back must
        // give the same names in the same order.
        assertEquals(4, mine.size)

        zone(BoolItem.On)
        assertEquals(5, listed().size)
        zone(BoolItem.Off)
        assertEquals(mine, listed())
    }
}
