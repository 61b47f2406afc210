// Stand-in for Yandex MapKit's com.yandex.mapkit.search.SearchMetadata (com.yandex.android:maps.mobile), which no
// registry serves: the metadata of a response, here the text that was searched for.
package com.yandex.mapkit.search;

public final class SearchMetadata {
    private final String requestText;

    SearchMetadata(String requestText) {
        this.requestText = requestText;
    }

    public String getRequestText() {
        return requestText;
    }
}
