// Stand-in for Yandex MapKit's com.yandex.mapkit.map.ClusterTapListener (com.yandex.android:maps.mobile), which no registry serves.
package com.yandex.mapkit.map;

public interface ClusterTapListener {
    /** True when the tap was handled. */
    boolean onClusterTap(Cluster cluster);
}
