package ru.dorrodor.office.ui.map

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.yandex.mapkit.mapview.MapView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDate
import ru.dorrodor.office.R
import ru.dorrodor.office.data.App
import ru.dorrodor.office.data.di.AuthApiFactory
import ru.dorrodor.office.data.di.NetworkingModule
import ru.dorrodor.office.data.di.ServiceModule
import ru.dorrodor.office.data.repositories.AuthRepository
import ru.dorrodor.office.ui.main.MainActivity
import ru.dorrodor.office.ui.schedule.SchedulesFragment
import ru.dorrodor.office.ui.schedule.SchedulesGraph.Companion.await
import ru.dorrodor.stubs.server.StubServer

/** The map of a day's citizens, opened from the schedules list in the running app. */
@RunWith(RobolectricTestRunner::class)
class MapTest {
    private val server = StubServer.start()
    private val app = ApplicationProvider.getApplicationContext<App>()

    @After
    fun close() = server.close()

    /** Signs in, picks [day] in the schedules list and goes to the map as the list's map button does. */
    private fun openMap(day: LocalDate): MainActivity {
        val prefs = ServiceModule.provideSharedLogin(app)
        prefs.edit().putString("auth_url", server.authUrl).putString("data_url", server.baseUrl).commit()
        val authApiFactory = AuthApiFactory(NetworkingModule.provideBaseOkHttpClient(), prefs, NetworkingModule.provideMoshi())
        runBlocking { AuthRepository(authApiFactory, app.authStore, app.userStore).login("ivanova", "Ivanova-2024") }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        await { host.navController.currentDestination?.id == R.id.schedules }
        val schedules = (host.childFragmentManager.primaryNavigationFragment as SchedulesFragment).viewModel
        schedules.applyDate(day)
        await { schedules.uiState.value.citizenIds.isNotEmpty() }
        schedules.tryNavigateToMap()
        await { host.navController.currentDestination?.id == R.id.map }
        return activity
    }

    private fun MainActivity.placemarks(): List<TextView> =
        views(window.decorView).filterIsInstance<MapView>().flatMap { map -> (0 until map.childCount).map { map.getChildAt(it) as TextView } }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun MainActivity.composeNode(text: String): SemanticsNode? =
        views(window.decorView).filterIsInstance<RootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
            .find { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }

    @Test
    fun dayMapHoldsAPlacemarkForEachCitizenWithCoordinates() {
        val map = openMap(LocalDate.now())

        await { map.placemarks().size == 2 }
        assertEquals(setOf("Кузнецова Анна Фёдоровна", "Соколов Виктор Николаевич"), map.placemarks().map { it.text.toString() }.toSet())
    }

    @Test
    fun tappedPlacemarkShowsItsAddressAndTheRouteButtonOpensGeo() {
        val map = openMap(LocalDate.now())
        await { map.placemarks().size == 2 }

        map.placemarks().first { it.text == "Соколов Виктор Николаевич" }.performClick()
        await { map.composeNode("г. Вологда, ул. Пушкинская, д. 25, кв. 3") != null }

        val button = generateSequence(map.composeNode("Проложить маршрут")) { it.parent }.first { SemanticsActions.OnClick in it.config }
        button.config[SemanticsActions.OnClick].action!!.invoke()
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
