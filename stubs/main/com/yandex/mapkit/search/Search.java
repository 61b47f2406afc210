// Stand-in for Yandex MapKit's com.yandex.mapkit.search.Search (com.yandex.android:maps.mobile), which no
// registry serves: it makes search managers.
package com.yandex.mapkit.search;

import android.content.Context;

public final class Search {
    private final Context context;

    Search(Context context) {
        this.context = context;
    }

    public SearchManager createSearchManager(SearchManagerType type) {
        return new SearchManager(context);
    }
}
