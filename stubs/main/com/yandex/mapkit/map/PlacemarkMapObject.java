// Stand-in for Yandex MapKit's com.yandex.mapkit.map.PlacemarkMapObject (com.yandex.android:maps.mobile), which no registry serves: an icon
// with a label at a point. A placemark that is the appearance of a cluster passes its taps to the cluster.
package com.yandex.mapkit.map;

import androidx.annotation.Nullable;
import com.yandex.mapkit.geometry.Point;
import com.yandex.runtime.image.ImageProvider;

public final class PlacemarkMapObject extends MapObject {
    private final Point geometry;
    @Nullable final Cluster cluster;
    @Nullable String text;
    @Nullable TextStyle textStyle;
    @Nullable ImageProvider icon;

    PlacemarkMapObject(Map map, MapObject parent, Point geometry, @Nullable Cluster cluster) {
        super(map, parent);
        this.geometry = geometry;
        this.cluster = cluster;
    }

    public Point getGeometry() {
        return geometry;
    }

    public void setText(String text, TextStyle style) {
        this.text = text;
        this.textStyle = style;
        map.changed();
    }

    public void setIcon(ImageProvider icon) {
        this.icon = icon;
        map.changed();
    }

    void tap() {
        if (cluster != null) cluster.dispatchTap();
        else dispatchTap(this, geometry);
    }
}
