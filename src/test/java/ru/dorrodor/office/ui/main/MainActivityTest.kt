/*
 * Starts MainActivity as Android would and reports where navigation settled, first before any
 * sign-in and then after signing in through AuthGraph. It checks that routing goes to the auth
 * graph and then to the role's first section.
 */
package ru.dorrodor.office.ui.main

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.dorrodor.office.R
import ru.dorrodor.office.data.App
import ru.dorrodor.office.data.di.ServiceModule
import ru.dorrodor.office.ui.AuthGraph
import ru.dorrodor.stubs.server.StubServer

/** The start: App and MainActivity come up as Android starts them, and StartFragment routes. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val server = StubServer.start()
    private val app = ApplicationProvider.getApplicationContext<App>()

    @After
    fun close() = server.close()

    private fun launchedDestination(): Int? {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Fifty rounds of idling the main looper with a 20 ms sleep, about one second in total,
        // let background work post the results that routing waits for.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Any destination inside the auth graph is reported as R.id.auth, and any other
        // destination as its own id.
        return host.navController.currentDestination?.parent?.id.takeIf { it == R.id.auth }
            ?: host.navController.currentDestination?.id
    }

    // One App for the whole job: App.onCreate initialises process-wide libraries once, as on a device.
    @Test
    fun startRoutesToSignInThenToTheRolesFirstSection() {
        assertEquals(R.id.auth, launchedDestination())

        // Signs in outside the UI by writing the stored login and user, so the next launch routes
        // past the auth graph to schedules.
        AuthGraph.signIn(server, ServiceModule.provideSharedLogin(app), app.authStore, app.userStore, "petrova", "Petrova-2024")

        assertEquals(R.id.schedules, launchedDestination())
    }
}
