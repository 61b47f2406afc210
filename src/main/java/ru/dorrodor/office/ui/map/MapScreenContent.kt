package ru.dorrodor.office.ui.map

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.map.CameraListener
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.mapkit.mapview.MapView
import com.yandex.mapkit.user_location.UserLocationLayer
import com.yandex.mapkit.user_location.UserLocationObjectListener

import ru.dorrodor.office.ui.schedule.SchedulesViewModel

/**
 * The map with its buttons over it. The MapView is made once: it keeps the tap and camera listeners and a
 * user location layer, and its camera follows state.cameraPosition.
 */
@Composable
internal fun MapAddressFragment.mapContent(
    modifier: Modifier,
    tapListener: MapObjectTapListener,
    cameraListener: CameraListener,
    userLocListener: UserLocationObjectListener,
    state: SchedulesViewModel.ViewState,
    onCameraChange: (Boolean) -> Unit,
    onNorthClick: () -> Unit,
    onUserLocate: (CameraPosition) -> Unit,
    mapView: MutableState<MapView?>,
    userLayer: MutableState<UserLocationLayer?>,
) {
    Box(modifier.fillMaxSize()) {
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = { context ->
                MapView(context).also { view ->
                    // Taps on any placemark reach the listener through the root collection, which
                    // setMarks clears but keeps.
                    view.map.mapObjects.addTapListener(tapListener)
                    view.map.addCameraListener(cameraListener)
                    view.map.move(state.cameraPosition)
                    userLayer.value = MapKitFactory.getInstance().createUserLocationLayer(view.mapWindow).apply {
                        setObjectListener(userLocListener)
                        setVisible(true)
                    }
                    mapView.value = view
                }
            }
        )
        MapButtons(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(16.dp),
            onResetClick = onNorthClick,
            onZoom = onCameraChange,
            // Nothing happens while the user's location is not known yet.
            onMyLocationClick = { userLayer.value?.cameraPosition()?.let(onUserLocate) },
        )
    }
    LaunchedEffect(state.cameraPosition, mapView.value) {
        mapView.value?.map?.move(state.cameraPosition)
    }
}
