/*
 * Covers the auth flow against a StubServer: a first start that picks a region and signs in, a
 * blank password that sends nothing, and logout with the server reachable or not. The login helper
 * points the region list at the stub through a system property, builds MainActivity with
 * Robolectric and follows it from the region screen to the login screen. Logout runs through the
 * drawer menu and the dialog's positive button. Each test then checks the auth the app stored.
 */
package ru.dorrodor.office.ui.login

import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import com.google.android.material.navigation.NavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.dorrodor.office.R
import ru.dorrodor.office.data.di.DatabaseModule
import ru.dorrodor.office.data.di.ServiceModule
import ru.dorrodor.office.data.repositories.PreferenceRepository
import ru.dorrodor.office.domain.Coordinate
import ru.dorrodor.office.ui.AuthGraph.Companion.await
import ru.dorrodor.office.ui.RunningApp
import ru.dorrodor.office.ui.RunningApp.Companion.navController
import ru.dorrodor.office.ui.RunningApp.Companion.dialog
import ru.dorrodor.office.ui.RunningApp.Companion.shown
import ru.dorrodor.office.ui.logout.LogoutDialogFragment
import ru.dorrodor.office.ui.main.MainActivity
import ru.dorrodor.office.ui.region.RegionFragment
import ru.dorrodor.stubs.server.StubServer

/** Region, sign-in and logout in the running app. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private val server = StubServer.start()
    /**
     * The app is kept so its authStore can be read after the activity flow.
     */
    private val app = RunningApp(server).app

    @After
    fun close() = server.close()

    /** A first start: no region and no user yet, so the app opens the region list, then the login screen. */
    private fun login(): Pair<MainActivity, LoginViewModel> {
        // The region list's address comes from this property, so it is set before the activity is
        // built.
        System.setProperty("office.region.url", server.baseUrl)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        await { activity.shown is RegionFragment }
        val regions = (activity.shown as RegionFragment).viewModel
        await { regions.uiState.value.regions != null }
        // The lowercase fragment narrows the list to one region, whose name and urls are then
        // passed to setRegion.
        regions.setFilter("яросл")
        await { regions.uiState.value.filteredRegions.size == 1 }
        val picked = regions.uiState.value.filteredRegions.single()
        regions.setRegion(picked.name, picked.server.url, picked.server.apiUrl)
        await { activity.shown is LoginFragment }
        return activity to (activity.shown as LoginFragment).viewModel
    }

    @Test
    fun regionPickThenSignInLandsInFirstSection() {
        val (activity, login) = login()
        val preferences = PreferenceRepository(ServiceModule.provideSharedLogin(app))
        // Picking the region has stored the server's auth and api urls in the login preferences.
        assertEquals(server.authUrl, preferences.authBaseUrl)
        assertEquals(server.baseUrl, preferences.apiBaseUrl)

        login.setLogin("ivanova")
        login.setPassword("Ivanova-2024")
        // login reads the current state, so isValid must be true before it is called.
        await { login.uiState.value.isValid }
        login.login()
        // routing restarts at start, which now sends the user to the first allowed section
        await { activity.navController.currentDestination?.id == R.id.schedules }
        assertTrue(app.authStore.auth.isAuth)
    }

    @Test
    fun blankPasswordShowsItsErrorAndSendsNothing() {
        val login = login().second
        val before = server.requests.size
        login.setLogin("ivanova")
        // A non-blank password comes first, so the change to a blank one is what raises
        // passwordError.
        login.setPassword("x")
        // each edit is applied on the default dispatcher; the next one waits for it, as typing does
        await { login.uiState.value.passwordText == "x" }
        login.setPassword(" ")
        await { login.uiState.value.passwordError == R.string.enter_passord }
        // the login button is enabled only for a valid state
        assertFalse(login.uiState.value.isValid)
        // The request count is unchanged since the login screen opened, so nothing was sent.
        assertEquals(before, server.requests.size)
    }

    /** Logout through the drawer item and the dialog's "yes", back to the auth graph. */
    private fun logout(activity: MainActivity) {
        // performIdentifierAction runs the drawer's logout item as a tap would.
        activity.findViewById<NavigationView>(R.id.nav_view)!!.menu.performIdentifierAction(R.id.logout, 0)
        val dialog = activity.dialog<LogoutDialogFragment>().dialog
        (dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Logout ends on a destination inside the auth graph, which is checked through its
        // parent's id.
        await { activity.navController.currentDestination?.parent?.id == R.id.auth }
    }

    @Test
    fun logoutClearsTheStoredAuth() {
        logout(RunningApp(server).signedIn("ivanova", "Ivanova-2024"))
        assertFalse(app.authStore.auth.isAuth)
    }

    @Test
    fun logoutClearsTheStoredAuthWhenUnsentCoordinatesCannotBeSent() {
        val activity = RunningApp(server).signedIn("ivanova", "Ivanova-2024")
        // A stored unsent coordinate and an unavailable server mean the coordinate cannot be sent
        // during logout, yet the auth must still be cleared.
        DatabaseModule.provideDatabase(activity).coordinateDao().fetchLocations(listOf(Coordinate(latitude = 59.22, longitude = 39.89)))
        server.unavailable = true
        logout(activity)
        assertFalse(app.authStore.auth.isAuth)
    }
}
