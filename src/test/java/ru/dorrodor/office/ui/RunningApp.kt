package ru.dorrodor.office.ui

import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.core.content.FileProvider
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.navigation.NavigationView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import ru.dorrodor.geo.ServiceLocationFactory
import ru.dorrodor.office.R
import ru.dorrodor.office.data.App
import ru.dorrodor.office.data.di.ServiceModule
import ru.dorrodor.office.ui.AuthGraph.Companion.await
import ru.dorrodor.office.ui.main.MainActivity
import ru.dorrodor.stubs.server.StubServer

/**
 * The app as Android runs it (App's Hilt component, MainActivity), signed in against [server].
 * Under Robolectric here a screen may not show what it loads after it is shown in the second and later tests of a
 * JVM (surefire gives each class its own), so a test that reads such a screen stands alone in its class.
 */
class RunningApp(private val server: StubServer) {
    val app = ApplicationProvider.getApplicationContext<App>()

    init {
        // Each test is a new app process: the location service and the file provider's folders, kept once per
        // process, are found again.
        ServiceLocationFactory::class.java.getDeclaredField("service").apply { isAccessible = true }.set(null, null)
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** Signs [login] in as the sign-in screen does, then starts MainActivity, which routes to the first section. */
    fun signedIn(login: String, password: String): MainActivity {
        AuthGraph.signIn(server, ServiceModule.provideSharedLogin(app), app.authStore, app.userStore, login, password)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        await { activity.navController.currentDestination?.id.let { it != null && it != R.id.start } }
        return activity
    }

    companion object {
        val MainActivity.navHost get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val MainActivity.navController: NavController get() = navHost.navController
        /** The fragment on screen. */
        val MainActivity.shown get() = navHost.childFragmentManager.primaryNavigationFragment

        /** The dialog destination of type [T] on screen, once there is one. */
        inline fun <reified T : Fragment> MainActivity.dialog(): T {
            await { navHost.childFragmentManager.fragments.any { it is T } }
            return navHost.childFragmentManager.fragments.filterIsInstance<T>().single()
        }

        /** Taps the drawer's item [id] and waits for its fragment to be the one shown. */
        fun MainActivity.openSection(id: Int) {
            findViewById<NavigationView>(R.id.nav_view)!!.menu.performIdentifierAction(id, 0)
            await { (navController.currentDestination as? FragmentNavigator.Destination)?.let { it.id == id && it.className == shown?.javaClass?.name } == true }
        }

        fun views(view: View): List<View> =
            listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

        /** The views of every window, dialogs and sheets included. */
        @Suppress("UNCHECKED_CAST")
        fun windows(): List<View> {
            val global = Class.forName("android.view.WindowManagerGlobal")
            val instance = global.getMethod("getInstance").invoke(null)
            val roots = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
            return roots.toList().flatMap(::views)
        }

        /**
         * The Compose node showing [text] in any window, or null. Robolectric does not draw the windows, and Compose
         * lays out a changed screen of unchanged size when it draws, so each root is laid out here first.
         */
        @OptIn(ExperimentalComposeUiApi::class)
        fun composeNode(text: String): SemanticsNode? =
            windows().filterIsInstance<RootForTest>().onEach { it.measureAndLayoutForTest() }
                .flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
                .find { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }

        /** The device reports that it is at [latitude], [longitude] now. */
        fun MainActivity.locatedAt(latitude: Double, longitude: Double) =
            shadowOf(getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).also {
                it.latitude = latitude
                it.longitude = longitude
                it.time = System.currentTimeMillis()
                it.elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            })

        /** Taps the clickable Compose node that shows [text], once it is on screen. */
        fun tap(text: String) {
            await { composeNode(text) != null }
            val target = generateSequence(composeNode(text)) { it.parent }.first { SemanticsActions.OnClick in it.config }
            target.config[SemanticsActions.OnClick].action!!.invoke()
        }
    }
}
