/*
 * Supplies the Compose content for the map address screen by reading the fragment's view model
 * state and passing it to the fragment's MapScreen. The view model's event flow and methods are
 * passed along as callbacks, so every map action goes straight back to the view model.
 */
package ru.dorrodor.office.ui.map

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import timber.log.Timber

internal class MapAddressFragmentOnCreateViewContent(
    private val fragment: MapAddressFragment,
    private val view: ComposeView,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // State is collected only while the lifecycle is at least STARTED, and each new value
        // recomposes the screen.
        val uiState by fragment.viewModel.uiState.collectAsStateWithLifecycle()
        // Back press pops the nav back stack, and any exception from that is logged through Timber
        // instead of being rethrown.
        fragment.MapScreen(
            uiState = uiState,
            eventFlow = fragment.viewModel.eventMapFlow,
            onMapLoaded = fragment.viewModel::initMap,
            onMapTap = fragment.viewModel::onGeoMap,
            event = fragment.viewModel::unsubscribeLocationUpdates,
            onPositionChange = fragment.viewModel::updateCameraPosition,
            onAddressTap = fragment.viewModel::navigateTo,
            onUserLocate = fragment.viewModel::onUser,
            onCameraChange = fragment.viewModel::changeScale,
            onNorthClick = fragment.viewModel::onNorth,
            onNavigateClick = fragment.viewModel::redirectToMapApp,
            onPressedBack = {
                runCatching { fragment.navController.popBackStack() }.onFailure { Timber.e(it.stackTraceToString()) }
            },
        )
    }
}
