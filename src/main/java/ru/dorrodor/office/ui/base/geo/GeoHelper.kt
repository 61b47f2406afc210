/*
 * Decides which step the location-tracking flow must take next by checking location,
 * background-location and notification permissions against the running Android version, then
 * power-save mode, manufacturer and whether location is on. onGeoTrack is the entry point; it
 * reads the permission properties fresh on each access. Once the permissions suffice, it defers to
 * the private restrictions check, which waits half a second before querying the service
 * repository.
 */
package ru.dorrodor.office.ui.base.geo

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.delay
import ru.dorrodor.office.data.repositories.ServiceRepository
import timber.log.Timber

class GeoHelper @Inject constructor(
    @ApplicationContext private val context: Context,
    private val serviceRepository: ServiceRepository
) {

    suspend fun onGeoTrack(): GeoEvent {
        Timber.v("isHasBackgroundPermission ${isHasBackgroundPermission()}")
        Timber.v("fineIsGranted $fineIsGranted")
        Timber.v("backgroundIsGranted $backgroundIsGranted")
        Timber.v("notificationIsGranted $notificationIsGranted")
        if (isHasBackgroundPermission()) {
            // On API 29 and above, all four grants are needed to proceed; if background and
            // notification are granted but fine or coarse is missing, the permission request is
            // shown again, otherwise the user is sent to app settings.
            return if (fineIsGranted && coarseIsGranted && backgroundIsGranted && notificationIsGranted) {
                onBackgroundRestrictionsHandler()
            } else {
                if (backgroundIsGranted && notificationIsGranted) GeoEvent.RequestPermissionLauncher else GeoEvent.ToAppSettings
            }
        } else {
            // Below API 29 only the fine-location grant is checked, since background location is
            // then reported as not granted.
            return if (fineIsGranted) {
                onBackgroundRestrictionsHandler()
            } else {
                GeoEvent.RequestPermissionLauncher
            }
        }
    }

    private suspend fun onBackgroundRestrictionsHandler(): GeoEvent {
        delay(500)
        return if (serviceRepository.isPowerSaveMode()) {
            val manufacturer = serviceRepository.getManufacturer()
            // Only these two manufacturer strings get a text message; any other device in
            // power-save mode is sent to the power settings.
            if (manufacturer == "XIAOMI" || manufacturer == "HUAWEI") {
                GeoEvent.Message("Обнаружено устройство ${serviceRepository.getManufacturer()}. Для корректной записи трека необходимо отключить оптимизацию работы в фоновом режиме и режим энергосбережения."
                )
            } else {
                GeoEvent.ToPowerMode
            }
        } else {
            if (!serviceRepository.isGeoOn) GeoEvent.ToGeoEnable else GeoEvent.StartGeoService
        }
    }

    private fun isHasBackgroundPermission(): Boolean {
        return Build.VERSION.SDK_INT >= 29
    }

    val fineIsGranted: Boolean
        get()= (ContextCompat.checkSelfPermission(context,
            Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)

    val coarseIsGranted: Boolean
        get()= (ContextCompat.checkSelfPermission(context,
            Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)

    private val backgroundIsGranted: Boolean
        get() = isHasBackgroundPermission() &&
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION
                ) == PackageManager.PERMISSION_GRANTED

    private val notificationIsGranted: Boolean
        get() = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.POST_NOTIFICATIONS
                )
                        == PackageManager.PERMISSION_GRANTED)

    companion object{
        const val TURN_GEO_PERMISSION = 2
        const val TURN_GPS = 4
    }

}
