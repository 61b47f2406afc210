/*
 * Holds the four camera values of a Yandex MapKit CameraPosition (target, zoom, azimuth, tilt) as
 * a data class, with extension functions converting in both directions.
 */
package ru.dorrodor.office.ui.map

import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition

data class CameraPositionEssential(
    val target: Point,
    val zoom: Float,
    val azimuth: Float,
    val tilt: Float
)

fun CameraPosition.toCameraPositionEssential(): CameraPositionEssential {
    return CameraPositionEssential(target, zoom, azimuth, tilt)
}

fun CameraPositionEssential.toCameraPosition(): CameraPosition {
    return CameraPosition(target, zoom, azimuth, tilt)
}
