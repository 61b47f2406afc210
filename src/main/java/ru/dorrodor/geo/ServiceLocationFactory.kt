package ru.dorrodor.geo

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import ru.dorrodor.geobase.ILocationService

/**
 * Chooses the location implementation once per process: the fused provider where Google Play
 * services are available, otherwise Android's LocationManager.
 */
class ServiceLocationFactory(private val context: Context) {

    fun getService(): ILocationService =
        service ?: synchronized(ServiceLocationFactory) {
            service ?: create().also { service = it }
        }

    private fun create(): ILocationService {
        val appContext = context.applicationContext
        val isGms = GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(appContext) == ConnectionResult.SUCCESS
        return if (isGms) FusedLocationService(appContext) else ManagerLocationService(appContext)
    }

    companion object {
        @Volatile
        private var service: ILocationService? = null

        /** Time between location updates. */
        internal const val INTERVAL_MS = 10_000L
    }
}
