package ru.dorrodor.office.ui.map

import android.graphics.Color

import com.yandex.mapkit.layers.ObjectEvent
import com.yandex.mapkit.user_location.UserLocationObjectListener
import com.yandex.mapkit.user_location.UserLocationView

/**
 * Dresses the user's position on the map when it appears: the accuracy circle is a translucent blue.
 */
internal class MapScreenUserLocationListener : UserLocationObjectListener {

    override fun onObjectAdded(userLocationView: UserLocationView) {
        userLocationView.accuracyCircle.fillColor = Color.BLUE and 0x99ffffff.toInt()
    }

    override fun onObjectRemoved(userLocationView: UserLocationView) {}

    override fun onObjectUpdated(userLocationView: UserLocationView, event: ObjectEvent) {}
}
