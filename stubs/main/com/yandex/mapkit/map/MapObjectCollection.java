// Stand-in for Yandex MapKit's com.yandex.mapkit.map.MapObjectCollection (com.yandex.android:maps.mobile), which no registry serves: the
// collection of a map's objects; here it holds clusterized placemark collections.
package com.yandex.mapkit.map;

import androidx.annotation.Nullable;
import java.util.ArrayList;
import java.util.List;

/**
 * Only clusterized placemark collections can be added here; MapKit's MapObjectCollection also adds
 * placemarks, polylines, polygons, circles and nested collections.
 */
public final class MapObjectCollection extends MapObject {
    private final List<ClusterizedPlacemarkCollection> children = new ArrayList<>();

    MapObjectCollection(Map map, @Nullable MapObject parent) {
        super(map, parent);
    }

    public ClusterizedPlacemarkCollection addClusterizedPlacemarkCollection(ClusterListener clusterListener) {
        ClusterizedPlacemarkCollection collection = new ClusterizedPlacemarkCollection(map, this, clusterListener);
        children.add(collection);
        map.changed();
        return collection;
    }

    public void clear() {
        children.clear();
        map.changed();
    }

    void recluster() {
        for (ClusterizedPlacemarkCollection child : new ArrayList<>(children)) child.recluster();
    }

    void collectShown(List<PlacemarkMapObject> shown) {
        for (ClusterizedPlacemarkCollection child : children) child.collectShown(shown);
    }
}
