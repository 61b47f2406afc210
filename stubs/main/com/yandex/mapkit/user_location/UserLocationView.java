// Stand-in for Yandex MapKit's com.yandex.mapkit.user_location.UserLocationView
// (com.yandex.android:maps.mobile), which no registry serves: the user's position as drawn on the map. The
// stand-in draws it as a dot in the colour of its accuracy circle.
package com.yandex.mapkit.user_location;

import com.yandex.mapkit.map.CircleMapObject;

public final class UserLocationView {
    private final CircleMapObject accuracyCircle;

    UserLocationView(CircleMapObject accuracyCircle) {
        this.accuracyCircle = accuracyCircle;
    }

    public CircleMapObject getAccuracyCircle() {
        return accuracyCircle;
    }
}
