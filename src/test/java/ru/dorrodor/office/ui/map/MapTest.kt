package ru.dorrodor.office.ui.map

import android.content.Intent
import android.widget.TextView
import com.yandex.mapkit.mapview.MapView
import org.junit.After
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDate
import ru.dorrodor.office.R
import ru.dorrodor.office.ui.RunningApp
import ru.dorrodor.office.ui.AuthGraph.Companion.await
import ru.dorrodor.office.ui.RunningApp.Companion.composeNode
import ru.dorrodor.office.ui.RunningApp.Companion.navController
import ru.dorrodor.office.ui.RunningApp.Companion.shown
import ru.dorrodor.office.ui.RunningApp.Companion.tap
import ru.dorrodor.office.ui.RunningApp.Companion.views
import ru.dorrodor.office.ui.main.MainActivity
import ru.dorrodor.office.ui.schedule.SchedulesFragment
import ru.dorrodor.stubs.server.StubServer

/** The map of a day's citizens, opened from the schedules list in the running app. */
@RunWith(RobolectricTestRunner::class)
class MapTest {
    private val server = StubServer.start()

    @After
    fun close() = server.close()

    /** Signs in, picks [day] in the schedules list and goes to the map as the list's map button does. */
    private fun openMap(day: LocalDate): MainActivity {
        val activity = RunningApp(server).signedIn("ivanova", "Ivanova-2024")
        await { activity.shown is SchedulesFragment }
        val schedules = (activity.shown as SchedulesFragment).viewModel
        schedules.applyDate(day)
        await { schedules.uiState.value.citizenIds.isNotEmpty() }
        schedules.tryNavigateToMap()
        await { activity.navController.currentDestination?.id == R.id.map }
        return activity
    }

    private fun MainActivity.placemarks(): List<TextView> =
        views(window.decorView).filterIsInstance<MapView>().flatMap { map -> (0 until map.childCount).map { map.getChildAt(it) as TextView } }

    @Test
    fun dayMapHoldsAPlacemarkForEachCitizenWithCoordinates() {
        val map = openMap(LocalDate.now())

        await { map.placemarks().size == 2 }
        assertEquals(setOf("Кузнецова Анна Фёдоровна", "Соколов Виктор Николаевич"), map.placemarks().map { it.text.toString() }.toSet())

        // the map of one citizen, as opened for a citizen the app holds no detail of, shows no other citizen
        val schedules = (map.shown as MapAddressFragment).viewModel
        val id = UUID.randomUUID()
        schedules.loadCitizensPerDate(id)
        await { schedules.uiState.value.let { it.citizenId == id && !it.isLoadCitizens } }
        assertNull(schedules.uiState.value.currentCitizen)
        assertEquals("", schedules.uiState.value.textToolbarTitle)
    }

    @Test
    fun tappedPlacemarkShowsItsAddressAndTheRouteButtonOpensGeo() {
        val map = openMap(LocalDate.now())
        await { map.placemarks().size == 2 }

        map.placemarks().first { it.text == "Соколов Виктор Николаевич" }.performClick()
        await { composeNode("г. Вологда, ул. Пушкинская, д. 25, кв. 3") != null }

        tap("Проложить маршрут")
        // The map asked for the location permission on start, so the chooser is not the only activity started.
        val started = mutableListOf<Intent>()
        await { generateSequence { shadowOf(map).nextStartedActivity }.toCollection(started).any { it.action == Intent.ACTION_CHOOSER } }
        @Suppress("DEPRECATION")
        val route = started.single { it.action == Intent.ACTION_CHOOSER }.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, route.action)
        assertEquals("geo:59.215, 39.902", route.dataString)
    }

    @Test
    fun addressTheSearchCannotFindShowsTheAddressError() {
        // That day one citizen has coordinates and the other only an address, which the geocoder does not know.
        val map = openMap(LocalDate.now().plusDays(5))

        await { views(map.window.decorView).any { it is TextView && it.text.startsWith("Не все координаты определены") } }
    }
}
