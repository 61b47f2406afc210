package ru.dorrodor.office.ui.setting

import android.Manifest
import android.app.Application
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import javax.inject.Provider
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.dorrodor.office.data.di.DispatcherModule
import ru.dorrodor.office.data.di.ServiceModule
import ru.dorrodor.office.ui.AuthGraph
import ru.dorrodor.office.ui.AuthGraph.Companion.await
import ru.dorrodor.office.ui.AuthGraph.Companion.collected
import ru.dorrodor.office.ui.base.geo.GeoEvent
import ru.dorrodor.office.ui.main.GeoTrackingService
import ru.dorrodor.office.ui.main.GeoTrackingService_MembersInjector
import ru.dorrodor.stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsTest {
    private val server = StubServer.start()
    private val graph = AuthGraph(server)

    @After
    fun close() = server.close()

    @Test
    fun geotrackingOnWithLocationGrantedStartsTheServiceAndStoresLocations() {
        shadowOf(graph.context as Application).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.POST_NOTIFICATIONS
        )
        val locationManager = ServiceModule.provideLocationManager(graph.context)
        shadowOf(locationManager).setLocationEnabled(true)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)

        val settings = graph.settingViewModel()
        val events = collected(settings.eventFlow)
        settings.setGeo(BoolItem.On)
        await { GeoEvent.StartGeoService in events }

        // what the activity does on StartGeoService
        val controller = Robolectric.buildService(GeoTrackingService::class.java, Intent().setAction("start"))
        val service = controller.get()
        GeoTrackingService_MembersInjector.create(
            Provider { graph.coordinateRepository }, Provider { ServiceModule.provideNotificationManager(graph.context) },
            Provider { graph.settingsStore }, Provider { DispatcherModule.provideScope() }, Provider { graph.locationService }
        ).injectMembers(service)
        controller.startCommand(0, 1)
        assertNotNull(shadowOf(service).lastForegroundNotification)

        val stored = collected(graph.coordinateRepository.coordinates)
        await { shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER).isNotEmpty() }
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 59.22
            longitude = 39.89
        })
        await { stored.lastOrNull()?.isNotEmpty() == true }
        assertEquals(59.22, stored.last().single().latitude, 1e-6)
        assertEquals(BoolItem.On, graph.settingsStore.getSettings().isGeo)
    }
}
