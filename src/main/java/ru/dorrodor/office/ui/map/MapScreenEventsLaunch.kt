/*
 * Starts collecting an optional event flow in the given scope, sending each event through
 * handleMapEvent on the main thread.
 */
package ru.dorrodor.office.ui.map

import androidx.activity.compose.ManagedActivityResultLauncher

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.plus

import ru.dorrodor.office.ui.base.EventBase

internal fun MapAddressFragment.launchEvents(
    flow: Flow<EventBase>?,
    scope: CoroutineScope,
    requestLocationPermissionLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>
) {
    // A null flow starts nothing, and Main.immediate runs handlers without redispatch when already
    // on the main thread.
    flow?.onEach { event ->
        handleMapEvent(event, requestLocationPermissionLauncher)
    }?.launchIn(scope + Dispatchers.Main.immediate)
}
