// Stand-in for Yandex MapKit's com.yandex.mapkit.map.IconStyle (com.yandex.android:maps.mobile), which no registry serves. The app
// uses the default style: the icon centred on its point.
package com.yandex.mapkit.map;

public final class IconStyle {
    public IconStyle() {
    }
}
