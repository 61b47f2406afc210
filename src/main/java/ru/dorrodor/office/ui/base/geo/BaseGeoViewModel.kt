/*
 * Turns geolocation requests from the screen into UI events sent as coroutines on
 * defaultDispatcher. Tracking and point requests report through the base eventChannel, while map
 * requests report through a separate eventMap channel. Point and map requests each wait 500 ms and
 * check the permission flags on geoHelper. They then launch a handler that waits another 500 ms
 * and reads serviceRepository.isGeoOn to decide whether to ask for location to be enabled.
 */
package ru.dorrodor.office.ui.base.geo

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import ru.dorrodor.office.data.repositories.ServiceRepository
import ru.dorrodor.office.ui.base.BaseViewModel
import ru.dorrodor.office.ui.base.EventBase
import ru.dorrodor.office.ui.base.ViewStateBase

abstract class BaseGeoViewModel<T : ViewStateBase>(
    open val geoHelper: GeoHelper,
    override val serviceRepository: ServiceRepository,
    override val defaultDispatcher: CoroutineDispatcher
) : BaseViewModel<T>(serviceRepository, defaultDispatcher) {
    abstract override val viewState: T
    // Map-related events, kept apart from the base event channel
    private val eventMap = Channel<EventBase>()
    /**
     * Built with receiveAsFlow, so each event goes to only one collector, and a send on this
     * rendezvous channel suspends until it is collected.
     */
    val eventMapFlow = eventMap.receiveAsFlow()
    fun toAppSettings() {
        viewModelScope.launch(defaultDispatcher) {
            eventChannel.send(GeoEvent.ToAppSettings)
        }
    }

    fun onGeoTrack() {
        viewModelScope.launch(defaultDispatcher) {
            // Sends whatever event geoHelper.onGeoTrack returns.
            eventChannel.send(geoHelper.onGeoTrack())
         }
    }

    fun offGeoTrack() {
        viewModelScope.launch(defaultDispatcher) {
            eventChannel.send(GeoEvent.StopGeoService)
        }
    }

    fun onGeoPoint() {
        viewModelScope.launch(defaultDispatcher) {
            // Combined with the handler's own delay, a granted point request reaches the isGeoOn
            // check about 1000 ms after the call.
            delay(500)
            // With both grants the request goes on to the location check. Without fine it asks the
            // permission launcher. Otherwise only coarse is missing, so the user is sent to app
            // settings.
            if (geoHelper.fineIsGranted && geoHelper.coarseIsGranted) {
                onPointRestrictionsHandler()
            } else if (!geoHelper.fineIsGranted) {
                eventChannel.send(GeoEvent.RequestPermissionLauncher)
            } else {
                eventChannel.send(GeoEvent.ToAppSettings)
            }
        }
    }


    fun onGeoMap() {
        viewModelScope.launch(defaultDispatcher) {
            delay(500)
            // Only fine permission is checked here, and the result goes to eventMap rather than
            // eventChannel.
            if (geoHelper.fineIsGranted) {
                onMapRestrictionHandler()
            } else if (!geoHelper.fineIsGranted) {
                eventMap.send(GeoEvent.RequestPermissionLauncher)
            } else {
                eventMap.send(GeoEvent.ToAppSettings)
            }
        }
    }

    private fun onPointRestrictionsHandler() {
        viewModelScope.launch(defaultDispatcher) {
            delay(500)
            // When location is already on, no event is sent.
            val enable = serviceRepository.isGeoOn
            if (!enable) {
                eventChannel.send(GeoEvent.ToGeoEnable)
            }
        }
    }

    private fun onMapRestrictionHandler() {
        viewModelScope.launch(defaultDispatcher) {
            delay(500)
            val enable = serviceRepository.isGeoOn
            if (!enable) {
                eventMap.send(GeoEvent.ToGeoEnable)
            } else {
                // Sent only once fine permission is granted and location is on.
                eventMap.send(GeoEvent.StartMapService)
            }
        }
    }

}
