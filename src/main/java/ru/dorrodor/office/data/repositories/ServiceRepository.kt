package ru.dorrodor.office.data.repositories

import android.content.ContentResolver
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Device state read from the system services: connection, transports, location switch and power
 * saving.
 */
@Singleton
class ServiceRepository @Inject constructor(
    private val locationManager: LocationManager,
    private val connectivityManager: ConnectivityManager,
    private val powerManager: PowerManager,
    private val contentResolver: ContentResolver,
) {

    /**
     * True when the active network has internet capability.
     */
    fun isConnect(): Boolean =
        activeCapabilities()?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    fun isPowerSaveMode(): Boolean = powerManager.isPowerSaveMode

    /**
     * Upper case, as the callers compare it with "XIAOMI" and "HUAWEI".
     */
    fun getManufacturer(): String = Build.MANUFACTURER.uppercase()

    /**
     * The device location switch. Below API 28 it is read from the secure settings.
     */
    val isGeoOn: Boolean
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            locationManager.isLocationEnabled
        } else {
            @Suppress("DEPRECATION")
            Settings.Secure.getInt(
                contentResolver,
                Settings.Secure.LOCATION_MODE,
                Settings.Secure.LOCATION_MODE_OFF
            ) != Settings.Secure.LOCATION_MODE_OFF
        }

    val isWifi: Boolean
        get() = hasTransport(NetworkCapabilities.TRANSPORT_WIFI)

    val isVpn: Boolean
        get() = hasTransport(NetworkCapabilities.TRANSPORT_VPN)

    val isCellular: Boolean
        get() = hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)

    val statusWifiFlow: Flow<Boolean> = transportFlow(NetworkCapabilities.TRANSPORT_WIFI)

    val isVpnActiveFlow: Flow<Boolean> = transportFlow(NetworkCapabilities.TRANSPORT_VPN)

    val statusCellularFlow: Flow<Boolean> = transportFlow(NetworkCapabilities.TRANSPORT_CELLULAR)

    private fun activeCapabilities(): NetworkCapabilities? =
        connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)

    private fun hasTransport(transport: Int): Boolean =
        activeCapabilities()?.hasTransport(transport) == true

    /**
     * Emits whether the active network uses the transport, each time a network of that transport
     * comes or goes.
     */
    private fun transportFlow(transport: Int): Flow<Boolean> = callbackFlow {
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                trySend(hasTransport(transport))
            }

            override fun onLost(network: Network) {
                trySend(hasTransport(transport))
            }
        }
        val request = NetworkRequest.Builder()
            .addTransportType(transport)
            .apply {
                // A plain request excludes VPNs, so the VPN request drops that capability.
                if (transport == NetworkCapabilities.TRANSPORT_VPN) {
                    removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
                }
            }
            .build()
        connectivityManager.registerNetworkCallback(request, callback)
        awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()
}
