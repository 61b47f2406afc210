// Stand-in for Yandex MapKit's com.yandex.mapkit.search.Response (com.yandex.android:maps.mobile), which no
// registry serves: the answer to one search.
package com.yandex.mapkit.search;

import com.yandex.mapkit.GeoObjectCollection;

public final class Response {
    private final GeoObjectCollection collection;

    Response(GeoObjectCollection collection) {
        this.collection = collection;
    }

    public GeoObjectCollection getCollection() {
        return collection;
    }
}
