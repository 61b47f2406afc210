// Stand-in for Yandex MapKit's com.yandex.mapkit.map.ClusterizedPlacemarkCollection (com.yandex.android:maps.mobile), which no registry serves.
// Once clusterPlacemarks is called, and again on each change of zoom, placemarks closer on screen than the
// cluster radius (in density-independent units) are drawn as one cluster while the zoom is below minZoom; the
// cluster listener is told of each cluster made.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import com.yandex.runtime.image.ImageProvider;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ClusterizedPlacemarkCollection extends MapObject {
    private final ClusterListener clusterListener;
    private final List<PlacemarkMapObject> placemarks = new ArrayList<>();
    private boolean clustered;
    private double clusterRadius;
    private int minZoom;
    private List<Cluster> clusters = Collections.emptyList();

    ClusterizedPlacemarkCollection(Map map, MapObject parent, ClusterListener clusterListener) {
        super(map, parent);
        this.clusterListener = clusterListener;
    }

    /**
     * The style argument is ignored, so every icon keeps the default centred placement, unlike
     * MapKit, which applies the given IconStyle to the new placemark.
     */
    public PlacemarkMapObject addPlacemark(Point point, ImageProvider image, IconStyle style) {
        PlacemarkMapObject placemark = new PlacemarkMapObject(map, this, point, null);
        placemark.icon = image;
        placemarks.add(placemark);
        map.changed();
        return placemark;
    }

    public void clusterPlacemarks(double clusterRadius, int minZoom) {
        this.clustered = true;
        this.clusterRadius = clusterRadius;
        this.minZoom = minZoom;
        recluster();
    }

    void recluster() {
        if (!clustered) return;
        List<Cluster> made = new ArrayList<>();
        float zoom = map.getCameraPosition().getZoom();
        if (zoom < minZoom) {
            double size = Map.worldSize(zoom);
            List<List<PlacemarkMapObject>> groups = new ArrayList<>();
            for (PlacemarkMapObject placemark : placemarks) {
                List<PlacemarkMapObject> near = null;
                for (List<PlacemarkMapObject> group : groups) {
                    if (distance(group.get(0).getGeometry(), placemark.getGeometry(), size) < clusterRadius) {
                        near = group;
                        break;
                    }
                }
                if (near == null) {
                    near = new ArrayList<>();
                    groups.add(near);
                }
                near.add(placemark);
            }
            for (List<PlacemarkMapObject> group : groups) {
                if (group.size() > 1) made.add(new Cluster(map, this, group));
            }
        }
        clusters = made;
        map.changed();
        for (Cluster cluster : made) clusterListener.onClusterAdded(cluster);
    }

    void collectShown(List<PlacemarkMapObject> shown) {
        Set<PlacemarkMapObject> inClusters = new HashSet<>();
        for (Cluster cluster : clusters) {
            inClusters.addAll(cluster.placemarks);
            shown.add(cluster.getAppearance());
        }
        for (PlacemarkMapObject placemark : placemarks) {
            if (!inClusters.contains(placemark)) shown.add(placemark);
        }
    }

    private static double distance(Point a, Point b, double size) {
        return Math.hypot(Map.worldX(a.getLongitude(), size) - Map.worldX(b.getLongitude(), size),
            Map.worldY(a.getLatitude(), size) - Map.worldY(b.getLatitude(), size));
    }
}
