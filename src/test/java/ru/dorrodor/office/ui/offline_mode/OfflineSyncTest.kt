/*
 * Runs the whole offline cycle in one test against a stub server. It chooses a date range and a
 * person, loads their data into the local database, fixes a visit while working from that data,
 * and then syncs the visit back. The fix must not reach the server at save time; it reaches it
 * only after the shadowed connectivity reports internet access and sync runs. The companion holds
 * the person and schedule ids that the stub server's data is expected to contain.
 */
package ru.dorrodor.office.ui.offline_mode

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.core.os.bundleOf
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.threeten.bp.LocalDate
import ru.dorrodor.office.R
import ru.dorrodor.office.data.di.DatabaseModule
import ru.dorrodor.office.domain.models.fix.FixWithSchedule
import ru.dorrodor.office.ui.AuthGraph.Companion.await
import ru.dorrodor.office.ui.RunningApp
import ru.dorrodor.office.ui.RunningApp.Companion.locatedAt
import ru.dorrodor.office.ui.RunningApp.Companion.navController
import ru.dorrodor.office.ui.RunningApp.Companion.openSection
import ru.dorrodor.office.ui.RunningApp.Companion.shown
import ru.dorrodor.office.ui.RunningApp.Companion.tap
import ru.dorrodor.office.ui.acts.search.SearchFragment
import ru.dorrodor.office.ui.fix.FixScheduleFragment
import ru.dorrodor.stubs.server.StubServer

/** The offline job in the running app: choose, load, work offline, sync back. */
@RunWith(RobolectricTestRunner::class)
class OfflineSyncTest {
    private val server = StubServer.start()

    @After
    fun close() = server.close()

    @Test
    fun loadedRangeAndPersonAreWorkedOfflineAndSyncSendsTheFix() {
        val activity = RunningApp(server).signedIn("ivanova", "Ivanova-2024")
        activity.openSection(R.id.offline)
        val offline = (activity.shown as OfflineFragment).viewModel
        // Today for both ends gives a one-day range, the range whose schedules get loaded.
        offline.setScheduleDateRange(LocalDate.now(), LocalDate.now())
        // a person is added through the search, which hands the picked one back
        activity.navController.navigate(OfflineFragmentDirections.actionOfflineToSearch(isFromOffline = true))
        await { activity.shown is SearchFragment }
        val search = (activity.shown as SearchFragment).viewModel
        search.applyLastName("Громов")
        // loadPersons runs only once the name is in the search state it searches with.
        await { search.uiState.value.lastName == "Громов" }
        search.loadPersons()
        await { search.uiState.value.filteredList.any { it.id == GROMOV } }
        // Tapped by its shown name, as a user would, rather than through the view model.
        tap(search.uiState.value.filteredList.single { it.id == GROMOV }.name)
        await { activity.shown is OfflineFragment && offline.uiState.value.actViewData.persons.map { it.id } == listOf(GROMOV) }
        // loadData is called only after the schedule part reports the range complete.
        await { offline.uiState.value.scheduleViewData.isScheduleComplete }
        offline.loadData()
        // loaded, offline mode goes on and the first section opens
        await { activity.navController.currentDestination?.id == R.id.schedules }
        // Opens the same database the app writes, through the app's own provider, to check that
        // the load stored both the schedule and the person's acts.
        val database = DatabaseModule.provideDatabase(activity)
        assertTrue(database.scheduleDao().getAllSchedules().orEmpty().any { it.schedule.id == SCHEDULE })
        assertTrue(database.actDao().getActsForPerson(GROMOV).isNotEmpty())

        // the visit is fixed as the schedule card's "fix" opens it
        activity.navController.navigate(R.id.fix_schedule, bundleOf("id" to SCHEDULE))
        // Uses as? because the previous screen may still be shown while this polls; it waits for
        // plan items read from the loaded data.
        await { (activity.shown as? FixScheduleFragment)?.viewModel?.uiState?.value?.planItems?.isNotEmpty() == true }
        val fix = (activity.shown as FixScheduleFragment).viewModel
        // copy gives a checked item; onChangeList swaps it in, and the await checks that the list
        // now holds this exact value.
        val plan = fix.uiState.value.planItems.first().copy(isChecked = true)
        fix.onChangeList(plan)
        await { plan in fix.uiState.value.planItems }
        // The device gets a location before validation; validation has passed once showSaveDialog
        // turns true, and only then is save called.
        activity.locatedAt(59.22, 39.89)
        fix.validateAttachmentsSize()
        await { fix.uiState.value.showSaveDialog }
        fix.save()
        await { activity.shown !is FixScheduleFragment }
        // In offline mode the save stays local, so no fix has been posted yet.
        assertTrue(server.posted("fixes").isEmpty())

        activity.openSection(R.id.offline)
        val panel = (activity.shown as OfflineFragment).viewModel
        // The saved fix shows in the offline panel as a FixWithSchedule for the schedule, waiting
        // to be synced.
        await { panel.uiState.value.items.any { it is FixWithSchedule && it.id == SCHEDULE } }
        // back in a network with internet access, as Robolectric's default network has none
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(
            connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        )
        // Sync runs only after the network reports internet capability; the server must then get
        // one posted fix carrying the schedule id as a string.
        panel.sync()
        await { server.posted("fixes").isNotEmpty() }
        assertEquals(SCHEDULE.toString(), server.posted("fixes").single()["scheduleId"])
        // the protocol shows it sent
        await { panel.uiState.value.protocols.singleOrNull()?.isSuccess == true }
    }

    /**
     * Ids the stub server's data is expected to hold: the person found by the search and the
     * schedule fixed offline.
     */
    private companion object {
        val GROMOV: UUID = UUID.fromString("be000000-0000-4000-8000-000000000001")
        val SCHEDULE: UUID = UUID.fromString("5c000000-0000-4000-8000-000000000001")
    }
}
