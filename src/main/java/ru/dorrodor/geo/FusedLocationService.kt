package ru.dorrodor.geo

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import kotlin.coroutines.resume
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.dorrodor.geobase.ILocationService

/**
 * Locations from Google Play services' fused provider.
 */
@SuppressLint("MissingPermission")
internal class FusedLocationService(context: Context) : ILocationService {

    private val client = LocationServices.getFusedLocationProviderClient(context)

    override val locationFlow: Flow<Result<Location>> = callbackFlow {
        val callback = object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) {
                result.lastLocation?.let { trySend(Result.success(it)) }
            }
        }
        val request = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, ServiceLocationFactory.INTERVAL_MS)
            .build()
        try {
            client.requestLocationUpdates(request, callback, Looper.getMainLooper())
                .addOnFailureListener { trySend(Result.failure(it)) }
        } catch (e: SecurityException) {
            trySend(Result.failure(e))
        }
        awaitClose { client.removeLocationUpdates(callback) }
    }

    override suspend fun getCurrentLocation(): Result<Location> = suspendCancellableCoroutine { continuation ->
        try {
            client.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, null)
                .addOnSuccessListener { location ->
                    continuation.resume(
                        if (location != null) Result.success(location)
                        else Result.failure(IllegalStateException("Местоположение не определено"))
                    )
                }
                .addOnFailureListener { continuation.resume(Result.failure(it)) }
        } catch (e: SecurityException) {
            continuation.resume(Result.failure(e))
        }
    }
}
