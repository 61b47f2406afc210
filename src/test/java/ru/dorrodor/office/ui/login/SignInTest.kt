package ru.dorrodor.office.ui.login

import android.app.Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.dorrodor.office.R
import ru.dorrodor.office.ui.AuthGraph
import ru.dorrodor.office.ui.AuthGraph.Companion.await
import ru.dorrodor.office.ui.AuthGraph.Companion.collected
import ru.dorrodor.office.ui.base.EventBase
import ru.dorrodor.office.ui.main.MainViewModel
import ru.dorrodor.office.ui.region.RegionViewModel
import ru.dorrodor.stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignInTest {
    private val server = StubServer.start()
    private val graph = AuthGraph(server)

    @After
    fun close() = server.close()

    private fun signIn(login: String, password: String): List<EventBase> {
        val vm = graph.loginViewModel()
        val events = collected(vm.eventFlow)
        vm.setLogin(login)
        vm.setPassword(password)
        await { vm.uiState.value.isValid }
        vm.login()
        await { events.isNotEmpty() }
        return events
    }

    @Test
    fun regionPickThenSignInLandsInFirstSection() {
        val regions = graph.regionViewModel()
        val regionEvents = collected(regions.eventFlow)
        await { regions.uiState.value.regions != null }
        regions.setFilter("яросл")
        await { regions.uiState.value.filteredRegions.size == 1 }
        val picked = regions.uiState.value.filteredRegions.single()
        regions.setRegion(picked.name, picked.server.url, picked.server.apiUrl)
        await { regionEvents.isNotEmpty() }
        assertEquals(RegionViewModel.Event.NavigateToLogin, regionEvents.single())
        assertEquals(server.authUrl, graph.preferenceRepository.authBaseUrl)
        assertEquals(server.baseUrl, graph.preferenceRepository.apiBaseUrl)

        assertEquals(listOf(LoginViewModel.EventLogin.AuthSuccess), signIn("ivanova", "Ivanova-2024"))
        // routing restarts at start, which now sends the user to the first allowed section
        assertEquals(R.id.schedules, graph.startViewModel().startRouting)
    }

    @Test
    fun blankPasswordShowsItsErrorAndSendsNothing() {
        val vm = graph.loginViewModel()
        vm.setLogin("ivanova")
        vm.setPassword("x")
        // each edit is applied on the default dispatcher; the next one waits for it, as typing does
        await { vm.uiState.value.passwordText == "x" }
        vm.setPassword(" ")
        await { vm.uiState.value.passwordError == R.string.enter_passord }
        // the login button is enabled only for a valid state
        assertFalse(vm.uiState.value.isValid)
        assertTrue(server.requests.isEmpty())
    }

    @Test
    fun logoutClearsTheStoredAuth() {
        graph.preferenceRepository.authBaseUrl = server.authUrl
        graph.preferenceRepository.apiBaseUrl = server.baseUrl
        signIn("ivanova", "Ivanova-2024")
        assertTrue(graph.authStore.auth.isAuth)

        val main = graph.mainViewModel()
        val events = collected(main.eventFlow)
        main.logout(true)
        await { MainViewModel.Event.Logout in events }
        assertFalse(graph.authStore.auth.isAuth)
        assertEquals(R.id.auth, graph.startViewModel().startRouting)
    }
}
