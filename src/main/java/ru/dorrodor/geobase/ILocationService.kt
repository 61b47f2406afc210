package ru.dorrodor.geobase

import android.location.Location
import kotlinx.coroutines.flow.Flow

/**
 * A source of device locations. A failed Result tells the collector that updates cannot be had
 * (no permission, no provider).
 */
interface ILocationService {

    /**
     * Cold: each collector starts its own updates and stops them when it is cancelled.
     */
    val locationFlow: Flow<Result<Location>>

    suspend fun getCurrentLocation(): Result<Location>
}
