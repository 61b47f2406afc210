package ru.dorrodor.office.ui.map

import android.app.Application
import android.content.Intent
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDate
import ru.dorrodor.office.ui.base.EventBase
import ru.dorrodor.office.ui.schedule.SchedulesGraph
import ru.dorrodor.office.ui.schedule.SchedulesGraph.Companion.await
import ru.dorrodor.office.ui.schedule.SchedulesViewModel
import ru.dorrodor.office.ui.schedule.SchedulesViewModel.Event.Companion.AddressErrorType.SEARCH
import ru.dorrodor.stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MapTest {
    private val server = StubServer.start()
    private val graph = SchedulesGraph(server)
    private val events = CopyOnWriteArrayList<EventBase>()
    private val collecting = CoroutineScope(Dispatchers.IO)

    @After
    fun tearDown() {
        collecting.cancel()
        server.close()
    }

    /** The map of a day as the schedules list opens it: the day picked, the map set up, its citizens loaded. */
    private fun mapOf(day: LocalDate): SchedulesViewModel {
        val viewModel = graph.schedulesViewModel()
        collecting.launch { viewModel.eventFlow.collect { events += it } }
        viewModel.initMap()
        viewModel.applyDate(day)
        await { viewModel.uiState.value.calendarData.selectedDay == day && viewModel.uiState.value.citizenIds.isNotEmpty() }
        viewModel.loadCitizensPerDate(citizenId = null)
        await { viewModel.uiState.value.citizenWithPoints.isNotEmpty() }
        return viewModel
    }

    @Test
    fun dayMapHoldsAPlacemarkForEachCitizenWithCoordinates() {
        val map = mapOf(LocalDate.now())

        assertEquals(
            mapOf("Кузнецова Анна Фёдоровна" to (59.2211 to 39.8884), "Соколов Виктор Николаевич" to (59.215 to 39.902)),
            map.uiState.value.citizenWithPoints.entries.associate { (citizen, point) ->
                citizen.name to (point.latitude to point.longitude)
            }
        )
    }

    @Test
    fun tappedPlacemarkShowsItsAddressAndTheRouteButtonOpensGeo() {
        val map = mapOf(LocalDate.now())
        val (citizen, point) = map.uiState.value.citizenWithPoints.entries.first { it.key.name == "Соколов Виктор Николаевич" }

        map.navigateTo(citizen, point, true)
        await { map.uiState.value.currentCitizen == citizen }
        assertEquals("г. Вологда, ул. Пушкинская, д. 25, кв. 3", map.uiState.value.dAddress)

        map.redirectToMapApp()
        await { events.any { it is EventBase.RedirectTo } }
        val chooser = events.filterIsInstance<EventBase.RedirectTo>().single().intent
        @Suppress("DEPRECATION")
        val route = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, route.action)
        assertEquals("geo:59.215, 39.902", route.dataString)
    }

    @Test
    fun addressTheSearchCannotFindShowsTheAddressError() {
        // That day one citizen has coordinates and the other only an address, which the geocoder does not know.
        mapOf(LocalDate.now().plusDays(5))

        assertEquals(
            listOf(SchedulesViewModel.Event.ErrorAddress(listOf(SEARCH))),
            events.filterIsInstance<SchedulesViewModel.Event.ErrorAddress>()
        )
    }
}
