// Stand-in for Yandex MapKit's com.yandex.mapkit.map.MapWindow (com.yandex.android:maps.mobile), which no registry serves: the window a
// MapView shows its map in.
package com.yandex.mapkit.map;

public final class MapWindow {
    private final Map map;

    /** Stand-in wiring: made by MapView. */
    public MapWindow(Map map) {
        this.map = map;
    }

    public Map getMap() {
        return map;
    }
}
