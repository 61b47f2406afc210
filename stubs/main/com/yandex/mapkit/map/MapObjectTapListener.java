// Stand-in for Yandex MapKit's com.yandex.mapkit.map.MapObjectTapListener (com.yandex.android:maps.mobile), which no registry serves.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;

public interface MapObjectTapListener {
    /** True when the tap was handled; otherwise it goes on to the listeners of the enclosing collection. */
    boolean onMapObjectTap(MapObject mapObject, Point point);
}
