// Stand-in for Yandex MapKit's com.yandex.mapkit.geometry.BoundingBox (com.yandex.android:maps.mobile), which
// no registry serves: a rectangle given by its south-west and north-east corners.
package com.yandex.mapkit.geometry;

public final class BoundingBox {
    private final Point southWest;
    private final Point northEast;

    public BoundingBox(Point southWest, Point northEast) {
        this.southWest = southWest;
        this.northEast = northEast;
    }
}
