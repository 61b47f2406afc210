// Stand-in for Yandex MapKit's com.yandex.runtime.any.Collection (com.yandex.android:maps.mobile), which no
// registry serves: a bag of metadata items looked up by their class.
package com.yandex.runtime.any;

import java.util.Arrays;
import java.util.List;

public final class Collection {
    private final List<Object> items;

    /** Stand-in wiring: built by the stand-in's search with the metadata of one response. */
    public Collection(Object... items) {
        this.items = Arrays.asList(items);
    }

    /** The first item of the given class, or null when there is none. */
    public <T> T getItem(Class<T> type) {
        for (Object item : items) {
            if (type.isInstance(item)) return type.cast(item);
        }
        return null;
    }
}
