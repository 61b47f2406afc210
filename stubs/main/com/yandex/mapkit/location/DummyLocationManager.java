// Stand-in for Yandex MapKit's com.yandex.mapkit.location.DummyLocationManager (com.yandex.android:maps.mobile),
// which no registry serves: a location manager the app feeds itself; MapKit passes each location on to its user
// location layers when this is its location manager.
package com.yandex.mapkit.location;

import androidx.annotation.Nullable;
import com.yandex.mapkit.MapKit;

public final class DummyLocationManager implements LocationManager {
    private final MapKit mapKit;
    @Nullable private Location location;

    /** Stand-in wiring: made by MapKit.createDummyLocationManager(). */
    public DummyLocationManager(MapKit mapKit) {
        this.mapKit = mapKit;
    }

    public void setLocation(Location location) {
        this.location = location;
        mapKit.onLocationChanged(this);
    }

    /** Stand-in wiring: the last location set, read by MapKit. */
    @Nullable
    public Location getLocation() {
        return location;
    }
}
