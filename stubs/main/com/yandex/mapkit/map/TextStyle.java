// Stand-in for Yandex MapKit's com.yandex.mapkit.map.TextStyle (com.yandex.android:maps.mobile), which no registry serves: the size and
// placement of a placemark's label. The stand-in draws every label above its icon.
package com.yandex.mapkit.map;

public final class TextStyle {
    private float size = 8f;
    private Placement placement = Placement.TOP;

    public TextStyle() {
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public Placement getPlacement() {
        return placement;
    }

    public void setPlacement(Placement placement) {
        this.placement = placement;
    }

    public enum Placement {
        TOP
    }
}
