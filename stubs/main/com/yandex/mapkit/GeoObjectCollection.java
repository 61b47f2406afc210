// Stand-in for Yandex MapKit's com.yandex.mapkit.GeoObjectCollection (com.yandex.android:maps.mobile), which no
// registry serves: the objects a search found, with the search's metadata.
package com.yandex.mapkit;

import androidx.annotation.Nullable;
import com.yandex.runtime.any.Collection;
import java.util.List;

public final class GeoObjectCollection {
    private final Collection metadataContainer;
    private final List<Item> children;

    /** Stand-in wiring: built by the stand-in's search. */
    public GeoObjectCollection(Collection metadataContainer, List<Item> children) {
        this.metadataContainer = metadataContainer;
        this.children = children;
    }

    public Collection getMetadataContainer() {
        return metadataContainer;
    }

    public List<Item> getChildren() {
        return children;
    }

    public static final class Item {
        @Nullable private final GeoObject obj;

        /** Stand-in wiring: built by the stand-in's search. */
        public Item(@Nullable GeoObject obj) {
            this.obj = obj;
        }

        @Nullable
        public GeoObject getObj() {
            return obj;
        }
    }
}
