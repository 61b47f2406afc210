// Stand-in for Yandex MapKit's com.yandex.mapkit.map.MapObject (com.yandex.android:maps.mobile), which no registry serves: something on the
// map, with app data and tap listeners. A tap that no listener of an object handles goes on to the listeners of
// the collection holding it.
package com.yandex.mapkit.map;

import androidx.annotation.Nullable;
import com.yandex.mapkit.geometry.Point;
import java.util.ArrayList;
import java.util.List;

public abstract class MapObject {
    final Map map;
    @Nullable final MapObject parent;
    @Nullable private Object userData;
    private final List<MapObjectTapListener> tapListeners = new ArrayList<>();

    MapObject(Map map, @Nullable MapObject parent) {
        this.map = map;
        this.parent = parent;
    }

    @Nullable
    public Object getUserData() {
        return userData;
    }

    public void setUserData(@Nullable Object userData) {
        this.userData = userData;
    }

    public void addTapListener(MapObjectTapListener tapListener) {
        tapListeners.add(tapListener);
    }

    boolean dispatchTap(MapObject tapped, Point point) {
        for (MapObjectTapListener listener : new ArrayList<>(tapListeners)) {
            if (listener.onMapObjectTap(tapped, point)) return true;
        }
        return parent != null && parent.dispatchTap(tapped, point);
    }
}
