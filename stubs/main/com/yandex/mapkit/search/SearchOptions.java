// Stand-in for Yandex MapKit's com.yandex.mapkit.search.SearchOptions (com.yandex.android:maps.mobile), which no
// registry serves. The app sets no option.
package com.yandex.mapkit.search;

public final class SearchOptions {
    public SearchOptions() {
    }
}
