// Stand-in for Yandex MapKit's com.yandex.mapkit.user_location.UserLocationObjectListener
// (com.yandex.android:maps.mobile), which no registry serves: told when the user's position appears on the
// map, moves and goes away.
package com.yandex.mapkit.user_location;

import com.yandex.mapkit.layers.ObjectEvent;

public interface UserLocationObjectListener {
    void onObjectAdded(UserLocationView userLocationView);

    void onObjectRemoved(UserLocationView userLocationView);

    void onObjectUpdated(UserLocationView userLocationView, ObjectEvent event);
}
