/*
 * Defines the closed set of outcomes the geo flow hands to the UI: plain or intent-bearing
 * messages, permission and settings redirects, and service start or stop requests, several of
 * which GeoHelper.onGeoTrack returns.
 */
package ru.dorrodor.office.ui.base.geo

import android.content.Intent
import ru.dorrodor.office.ui.base.EventBase

//---------------------------------------- Event/Message ------------------------------------------------------------
sealed class GeoEvent : EventBase() {
    data class Message(val message: String) : GeoEvent()
    data class MessageWithIntentAction<T>(val message: T, val intent: Intent) : GeoEvent()
    object RequestPermissionLauncher : GeoEvent()
    object StartGeoService : GeoEvent()
    object StartMapService : GeoEvent()
    object StopGeoService : GeoEvent()
    object ToAppSettings : GeoEvent()
    object ToGeoEnable : GeoEvent()
    object ToPowerMode : GeoEvent()
}
