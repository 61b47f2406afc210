// Stand-in for Yandex MapKit's com.yandex.mapkit.MapKit (com.yandex.android:maps.mobile), which no registry
// serves. It keeps the API key, whether the app has started it, its location manager and the user location
// layers it made; while started, each new location of its manager goes to those layers.
package com.yandex.mapkit;

import androidx.annotation.Nullable;
import com.yandex.mapkit.location.DummyLocationManager;
import com.yandex.mapkit.location.Location;
import com.yandex.mapkit.location.LocationManager;
import com.yandex.mapkit.map.MapWindow;
import com.yandex.mapkit.user_location.UserLocationLayer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class MapKit {
    @Nullable private String apiKey;
    private boolean started;
    @Nullable private LocationManager locationManager;
    private final Set<UserLocationLayer> layers = Collections.newSetFromMap(new WeakHashMap<>());

    MapKit() {
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void onStart() {
        started = true;
        publishLocation();
    }

    public void onStop() {
        started = false;
    }

    public DummyLocationManager createDummyLocationManager() {
        return new DummyLocationManager(this);
    }

    public void setLocationManager(LocationManager locationManager) {
        this.locationManager = locationManager;
        publishLocation();
    }

    public UserLocationLayer createUserLocationLayer(MapWindow mapWindow) {
        UserLocationLayer layer = new UserLocationLayer(mapWindow);
        layers.add(layer);
        publishLocation();
        return layer;
    }

    /** Stand-in wiring: called by a DummyLocationManager when it gets a new location. */
    public void onLocationChanged(LocationManager source) {
        if (source == locationManager) publishLocation();
    }

    private void publishLocation() {
        if (!started || !(locationManager instanceof DummyLocationManager)) return;
        Location location = ((DummyLocationManager) locationManager).getLocation();
        if (location == null) return;
        for (UserLocationLayer layer : new ArrayList<>(layers)) layer.onLocationUpdated(location);
    }
}
