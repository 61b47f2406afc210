// Stand-in for Yandex MapKit's com.yandex.mapkit.layers.ObjectEvent (com.yandex.android:maps.mobile), which no
// registry serves: what changed in a layer's object. The stand-in tells of nothing more than "it moved".
package com.yandex.mapkit.layers;

public class ObjectEvent {
    /** Stand-in wiring: made by the user location layer. */
    public ObjectEvent() {
    }
}
