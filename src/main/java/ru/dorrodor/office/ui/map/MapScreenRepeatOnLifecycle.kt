/*
 * Ties event collection to the fragment's view lifecycle. Each time that lifecycle reaches
 * CREATED, launchEvents starts a collection in the passed scope, and the call suspends until the
 * view lifecycle is destroyed.
 */
package ru.dorrodor.office.ui.map

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

import ru.dorrodor.office.ui.base.EventBase

internal suspend fun MapAddressFragment.repeatEvents(
    flow: Flow<EventBase>?,
    scope: CoroutineScope,
    requestLocationPermissionLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>
) {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
        launchEvents(flow, scope, requestLocationPermissionLauncher)
    }
}
