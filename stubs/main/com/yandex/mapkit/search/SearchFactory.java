// Stand-in for Yandex MapKit's com.yandex.mapkit.search.SearchFactory (com.yandex.android:maps.mobile), which no
// registry serves: the entry point of the search, which must be initialized with a context first.
package com.yandex.mapkit.search;

import android.content.Context;

public final class SearchFactory {
    private static Search instance;

    private SearchFactory() {
    }

    public static synchronized void initialize(Context context) {
        if (instance == null) instance = new Search(context.getApplicationContext());
    }

    public static synchronized Search getInstance() {
        if (instance == null) throw new IllegalStateException("SearchFactory.initialize(context) was not called");
        return instance;
    }
}
