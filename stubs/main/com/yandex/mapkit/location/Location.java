// Stand-in for Yandex MapKit's com.yandex.mapkit.location.Location (com.yandex.android:maps.mobile), which no
// registry serves: one fix of the device's location.
package com.yandex.mapkit.location;

import androidx.annotation.Nullable;
import com.yandex.mapkit.geometry.Point;

/**
 * Only the position can be read back here; MapKit's Location also has getters for accuracy,
 * altitude, heading, speed and timestamps.
 */
public final class Location {
    private final Point position;
    @Nullable private final Double accuracy;
    @Nullable private final Double altitude;
    @Nullable private final Double altitudeAccuracy;
    @Nullable private final Double heading;
    @Nullable private final Double speed;
    private final long absoluteTimestamp;
    private final long relativeTimestamp;

    public Location(Point position, @Nullable Double accuracy, @Nullable Double altitude,
                    @Nullable Double altitudeAccuracy, @Nullable Double heading, @Nullable Double speed,
                    long absoluteTimestamp, long relativeTimestamp) {
        this.position = position;
        this.accuracy = accuracy;
        this.altitude = altitude;
        this.altitudeAccuracy = altitudeAccuracy;
        this.heading = heading;
        this.speed = speed;
        this.absoluteTimestamp = absoluteTimestamp;
        this.relativeTimestamp = relativeTimestamp;
    }

    public Point getPosition() {
        return position;
    }
}
