// Stand-in for Yandex MapKit's com.yandex.mapkit.location.LocationManager (com.yandex.android:maps.mobile),
// which no registry serves: a source of the device's location that MapKit's user location layers follow.
package com.yandex.mapkit.location;

public interface LocationManager {
}
