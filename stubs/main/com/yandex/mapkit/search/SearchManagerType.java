// Stand-in for Yandex MapKit's com.yandex.mapkit.search.SearchManagerType (com.yandex.android:maps.mobile),
// which no registry serves. The stand-in's search always asks the platform geocoder.
package com.yandex.mapkit.search;

public enum SearchManagerType {
    ONLINE
}
