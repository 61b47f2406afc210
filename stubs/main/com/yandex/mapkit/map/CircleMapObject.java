// Stand-in for Yandex MapKit's com.yandex.mapkit.map.CircleMapObject (com.yandex.android:maps.mobile), which no registry serves: here only
// the accuracy circle of the user's position, and only its fill colour.
package com.yandex.mapkit.map;

public final class CircleMapObject {
    private int fillColor = 0x552196F3;

    /** Stand-in wiring: made by the user location layer. */
    public CircleMapObject() {
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }
}
