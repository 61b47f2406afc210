/*
 * Passes the map view and cluster listener to setMarks on the state's citizenWithPoints, doing
 * nothing while the held MapView is still null.
 */
package ru.dorrodor.office.ui.map

import androidx.compose.runtime.MutableState

import com.yandex.mapkit.map.ClusterListener
import com.yandex.mapkit.mapview.MapView

import ru.dorrodor.office.ui.schedule.SchedulesViewModel

internal fun MapAddressFragment.setMarksWhenReady(
    rMapView: MutableState<MapView?>,
    state: SchedulesViewModel.ViewState,
    listener: ClusterListener
) {
    rMapView.value?.let { mapView ->
        state.citizenWithPoints.setMarks(mapView, listener)
    }
}
