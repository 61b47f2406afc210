/*
 * Routes each map screen event to the fragment's general handler. A permission request event also
 * opens the system dialog asking for fine and coarse location.
 */
package ru.dorrodor.office.ui.map

import android.Manifest

import androidx.activity.compose.ManagedActivityResultLauncher

import ru.dorrodor.office.ui.base.EventBase
import ru.dorrodor.office.ui.base.geo.GeoEvent

/**
 * Passes the event to the fragment and requests location permissions when asked to.
 */
internal suspend fun MapAddressFragment.handleMapEvent(
    base: EventBase,
    requestLocationPermissionLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>
) {
    eventHandler(base)
    // The fragment handler always sees the event first, so the dialog opens only after
    // eventHandler returns.
    if (base is GeoEvent.RequestPermissionLauncher) {
        requestLocationPermissionLauncher.launch(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        )
    }
}
