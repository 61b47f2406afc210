package ru.dorrodor.geo

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.CancellationSignal
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import kotlin.coroutines.resume
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.dorrodor.geobase.ILocationService

/**
 * Locations from Android's LocationManager, for devices without Google Play services.
 */
@SuppressLint("MissingPermission")
internal class ManagerLocationService(private val context: Context) : ILocationService {

    private val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * GPS while it is on, else the network provider.
     */
    private val provider: String
        get() = if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) LocationManager.GPS_PROVIDER
        else LocationManager.NETWORK_PROVIDER

    override val locationFlow: Flow<Result<Location>> = callbackFlow {
        val listener = LocationListener { trySend(Result.success(it)) }
        try {
            manager.requestLocationUpdates(provider, ServiceLocationFactory.INTERVAL_MS, 0f, listener, Looper.getMainLooper())
        } catch (e: Exception) {
            trySend(Result.failure(e))
        }
        awaitClose { manager.removeUpdates(listener) }
    }

    override suspend fun getCurrentLocation(): Result<Location> = suspendCancellableCoroutine { continuation ->
        try {
            LocationManagerCompat.getCurrentLocation(
                manager,
                provider,
                null as CancellationSignal?,
                ContextCompat.getMainExecutor(context)
            ) { location ->
                continuation.resume(
                    if (location != null) Result.success(location)
                    else Result.failure(IllegalStateException("Местоположение не определено"))
                )
            }
        } catch (e: Exception) {
            continuation.resume(Result.failure(e))
        }
    }
}
