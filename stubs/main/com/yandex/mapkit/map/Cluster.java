// Stand-in for Yandex MapKit's com.yandex.mapkit.map.Cluster (com.yandex.android:maps.mobile), which no registry serves: placemarks drawn as
// one, at their mean point, with an appearance the app dresses and tap listeners of its own.
package com.yandex.mapkit.map;

import java.util.ArrayList;
import java.util.List;

public final class Cluster {
    final List<PlacemarkMapObject> placemarks;
    private final PlacemarkMapObject appearance;
    private final List<ClusterTapListener> tapListeners = new ArrayList<>();

    Cluster(Map map, MapObject collection, List<PlacemarkMapObject> placemarks) {
        this.placemarks = placemarks;
        double latitude = 0;
        double longitude = 0;
        for (PlacemarkMapObject placemark : placemarks) {
            latitude += placemark.getGeometry().getLatitude();
            longitude += placemark.getGeometry().getLongitude();
        }
        this.appearance = new PlacemarkMapObject(map, collection,
            new com.yandex.mapkit.geometry.Point(latitude / placemarks.size(), longitude / placemarks.size()), this);
    }

    public PlacemarkMapObject getAppearance() {
        return appearance;
    }

    public int getSize() {
        return placemarks.size();
    }

    public void addClusterTapListener(ClusterTapListener clusterTapListener) {
        tapListeners.add(clusterTapListener);
    }

    void dispatchTap() {
        for (ClusterTapListener listener : new ArrayList<>(tapListeners)) {
            if (listener.onClusterTap(this)) return;
        }
    }
}
