// Stand-in for Yandex MapKit's com.yandex.mapkit.user_location.UserLocationLayer
// (com.yandex.android:maps.mobile), which no registry serves. While visible it shows the last location MapKit
// gave it on its map, tells its object listener, and gives a camera position centred on that location.
package com.yandex.mapkit.user_location;

import androidx.annotation.Nullable;
import com.yandex.mapkit.layers.ObjectEvent;
import com.yandex.mapkit.location.Location;
import com.yandex.mapkit.map.CameraPosition;
import com.yandex.mapkit.map.CircleMapObject;
import com.yandex.mapkit.map.Map;
import com.yandex.mapkit.map.MapWindow;

public final class UserLocationLayer {
    private final Map map;
    private boolean visible;
    @Nullable private UserLocationObjectListener objectListener;
    @Nullable private UserLocationView view;
    @Nullable private Location location;

    /** Stand-in wiring: made by MapKit.createUserLocationLayer(mapWindow). */
    public UserLocationLayer(MapWindow mapWindow) {
        this.map = mapWindow.getMap();
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        if (visible) {
            show();
        } else if (view != null) {
            UserLocationView removed = view;
            view = null;
            map.setUserLocation(null, 0);
            if (objectListener != null) objectListener.onObjectRemoved(removed);
        }
    }

    public void setObjectListener(UserLocationObjectListener objectListener) {
        this.objectListener = objectListener;
    }

    /** The current camera turned to the user's last location, or null while there is none to show. */
    @Nullable
    public CameraPosition cameraPosition() {
        if (!visible || location == null) return null;
        CameraPosition camera = map.getCameraPosition();
        return new CameraPosition(location.getPosition(), camera.getZoom(), camera.getAzimuth(), camera.getTilt());
    }

    /** Stand-in wiring: called by MapKit with each new location of its location manager. */
    public void onLocationUpdated(Location location) {
        this.location = location;
        show();
    }

    private void show() {
        if (!visible || location == null) return;
        boolean added = view == null;
        if (added) view = new UserLocationView(new CircleMapObject());
        if (objectListener != null) {
            if (added) objectListener.onObjectAdded(view);
            else objectListener.onObjectUpdated(view, new ObjectEvent());
        }
        map.setUserLocation(location.getPosition(), view.getAccuracyCircle().getFillColor());
    }
}
