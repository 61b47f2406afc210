// Stand-in for Yandex MapKit's com.yandex.mapkit.MapKitFactory (com.yandex.android:maps.mobile), which no
// registry serves: it holds the API key and the one MapKit instance.
package com.yandex.mapkit;

public final class MapKitFactory {
    private static MapKit instance;

    private MapKitFactory() {
    }

    public static synchronized MapKit getInstance() {
        if (instance == null) instance = new MapKit();
        return instance;
    }

    public static void setApiKey(String apiKey) {
        getInstance().setApiKey(apiKey);
    }
}
