// Stand-in for Yandex MapKit's com.yandex.mapkit.map.CameraListener (com.yandex.android:maps.mobile), which no registry serves.
package com.yandex.mapkit.map;

public interface CameraListener {
    void onCameraPositionChanged(Map map, CameraPosition cameraPosition, CameraUpdateReason cameraUpdateReason,
                                 boolean finished);
}
