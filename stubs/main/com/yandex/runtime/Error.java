// Stand-in for Yandex MapKit's com.yandex.runtime.Error (com.yandex.android:maps.mobile), which no registry
// serves: the error a failed MapKit request reports. The app only passes it on.
package com.yandex.runtime;

public interface Error {
}
