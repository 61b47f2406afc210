// Stand-in for Yandex MapKit's com.yandex.mapkit.geometry.Geometry (com.yandex.android:maps.mobile), which no
// registry serves: one of a point or a bounding box.
package com.yandex.mapkit.geometry;

import androidx.annotation.Nullable;

public final class Geometry {
    @Nullable private final Point point;
    @Nullable private final BoundingBox boundingBox;

    private Geometry(@Nullable Point point, @Nullable BoundingBox boundingBox) {
        this.point = point;
        this.boundingBox = boundingBox;
    }

    public static Geometry fromPoint(Point point) {
        return new Geometry(point, null);
    }

    public static Geometry fromBoundingBox(BoundingBox boundingBox) {
        return new Geometry(null, boundingBox);
    }

    @Nullable
    public Point getPoint() {
        return point;
    }
}
