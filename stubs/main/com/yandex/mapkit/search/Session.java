// Stand-in for Yandex MapKit's com.yandex.mapkit.search.Session (com.yandex.android:maps.mobile), which no
// registry serves: one running search; a cancelled session calls its listener no more.
package com.yandex.mapkit.search;

import com.yandex.runtime.Error;

public final class Session {
    private volatile boolean cancelled;

    Session() {
    }

    public void cancel() {
        cancelled = true;
    }

    boolean isCancelled() {
        return cancelled;
    }

    public interface SearchListener {
        void onSearchResponse(Response response);

        void onSearchError(Error error);
    }
}
