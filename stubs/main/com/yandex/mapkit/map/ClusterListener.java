// Stand-in for Yandex MapKit's com.yandex.mapkit.map.ClusterListener (com.yandex.android:maps.mobile), which no registry serves: told of each
// cluster that clustering makes, so that the app can dress its appearance.
package com.yandex.mapkit.map;

public interface ClusterListener {
    void onClusterAdded(Cluster cluster);
}
