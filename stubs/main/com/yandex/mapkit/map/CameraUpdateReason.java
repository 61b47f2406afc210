// Stand-in for Yandex MapKit's com.yandex.mapkit.map.CameraUpdateReason (com.yandex.android:maps.mobile), which no registry serves:
// a camera move made by the user's fingers (GESTURES) or by the app (APPLICATION).
package com.yandex.mapkit.map;

public enum CameraUpdateReason {
    GESTURES,
    APPLICATION
}
