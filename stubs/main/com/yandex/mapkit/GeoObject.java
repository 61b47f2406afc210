// Stand-in for Yandex MapKit's com.yandex.mapkit.GeoObject (com.yandex.android:maps.mobile), which no registry
// serves: one object a search found, with its geometry.
package com.yandex.mapkit;

import com.yandex.mapkit.geometry.Geometry;
import java.util.List;

public final class GeoObject {
    private final List<Geometry> geometry;

    /** Stand-in wiring: built by the stand-in's search. */
    public GeoObject(List<Geometry> geometry) {
        this.geometry = geometry;
    }

    public List<Geometry> getGeometry() {
        return geometry;
    }
}
