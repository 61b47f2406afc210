/*
 * Checks that switching geotracking on in settings starts the tracking service, and that a
 * location then reaches the local database. Permissions, device location and the GPS provider are
 * all set through Robolectric shadows before the switch. Robolectric does not run a started
 * service by itself, so the test builds and starts it from the recorded intent.
 */
package ru.dorrodor.office.ui.setting

import android.Manifest
import android.location.LocationManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.dorrodor.office.R
import ru.dorrodor.office.data.di.DatabaseModule
import ru.dorrodor.office.ui.AuthGraph.Companion.await
import ru.dorrodor.office.ui.RunningApp
import ru.dorrodor.office.ui.RunningApp.Companion.locatedAt
import ru.dorrodor.office.ui.RunningApp.Companion.openSection
import ru.dorrodor.office.ui.RunningApp.Companion.shown
import ru.dorrodor.office.ui.main.GeoTrackingService
import ru.dorrodor.stubs.server.StubServer

/** Geotracking switched on in the running app's settings. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val server = StubServer.start()

    @After
    fun close() = server.close()

    @Test
    fun geotrackingOnWithLocationGrantedStartsTheServiceAndStoresLocations() {
        val activity = RunningApp(server).signedIn("ivanova", "Ivanova-2024")
        // Grants both location levels, background location and notifications, so no permission is
        // missing when tracking turns on.
        shadowOf(activity.application).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.POST_NOTIFICATIONS
        )
        val locationManager = activity.getSystemService(LocationManager::class.java)!!
        // Location is on as a whole and for the GPS provider, the provider whose requests are
        // awaited below.
        shadowOf(locationManager).setLocationEnabled(true)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        activity.openSection(R.id.settings)
        val settings = (activity.shown as SettingsFragment).viewModel
        settings.setGeo(BoolItem.On)

        // the activity asks for the tracking service, which Android then creates and starts
        await { shadowOf(activity.application).peekNextStartedService() != null }
        // Taken off the application's queue; its action must be "start", the command the service
        // receives next.
        val started = shadowOf(activity.application).nextStartedService
        assertEquals("start", started.action)
        // startCommand with flags 0 and start id 1 delivers that intent; the service must then be
        // in the foreground with a notification.
        val service = Robolectric.buildService(GeoTrackingService::class.java, started).create().startCommand(0, 1).get()
        assertNotNull(shadowOf(service).lastForegroundNotification)

        // A location pushed before the service asks for updates would reach no listener, so the
        // test waits for its GPS request first.
        await { shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER).isNotEmpty() }
        activity.locatedAt(59.22, 39.89)
        val coordinates = DatabaseModule.provideDatabase(activity).coordinateDao()
        await { coordinates.getCoordinatesOnce().isNotEmpty() }
        // Exactly one coordinate is stored, with the pushed latitude to within 1e-6.
        assertEquals(59.22, coordinates.getCoordinatesOnce().single().latitude, 1e-6)
        assertEquals(true, settings.uiState.value.isTrack)
    }
}
