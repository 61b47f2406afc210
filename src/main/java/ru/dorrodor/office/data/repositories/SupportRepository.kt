/*
 * Builds a support-report text from the user's name, office and region, the app build numbers,
 * device build fields and the last known coordinates. On construction it starts collecting a
 * one-shot last-location request in the injected scope. The listener stores the result in
 * location, which getDeviceInfo reads later. Until that request succeeds, or if it fails and the
 * error is logged, location stays null and the report prints null coordinates.
 */
package ru.dorrodor.office.data.repositories

import android.location.Location
import android.os.Build
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.tasks.OnSuccessListener
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import ru.dorrodor.office.data.repositories.stories.UserStore
import ru.dorrodor.office.domain.models.BuildAppInfo
import timber.log.Timber

@Singleton
class SupportRepository @Inject constructor(
    private val preferenceRepository: PreferenceRepository,
    private val fusedLocationProviderClient: FusedLocationProviderClient,
    private val userStore: UserStore,
    private val buildAppInfo: BuildAppInfo,
    scope: CoroutineScope,
) {
    /**
     * Only the last-location listener writes this field, so callers may see null before the fused
     * provider answers.
     */
    var location: Location? = null

    /**
     * This is a cold flow: nothing is requested until init collects it, and each collection starts
     * one lastLocation task.
     */
    private val lastLocationFlow: Flow<Location> = callbackFlow {
        val listener = OnSuccessListener<Location> { location ->
            if (!isClosedForSend) {
                this@SupportRepository.location = location
                trySendBlocking(location)
            }
        }
        fusedLocationProviderClient.lastLocation.addOnSuccessListener(listener)
        // The empty close block keeps the flow open until the collecting scope is cancelled. The
        // listener is not detached.
        awaitClose { }
    }

    init {
        scope.launch {
            // stateIn(this) runs the collection in a child of this launched coroutine. The
            // returned StateFlow is discarded, because the useful effect is the field assignment
            // in the listener. catch logs errors so they do not fail the scope.
            lastLocationFlow
                .catch { e -> Timber.e(e.stackTraceToString()) }
                .stateIn(this)
        }
    }

    private fun getDeviceInfo(): String {
        val region = preferenceRepository.region
        val userName = userStore.user.fullName
        val office = userStore.user.office
        val versionCode = buildAppInfo.versionCode
        val versionName = buildAppInfo.versionName
        return "\n \n \n \n" +
                "Информация для технической поддержки \n###" +
                " \nПриложение: Социальный работник" +
                " \nФИО соцработника: $userName" +
                " \nНаименование учреждения: $office" +
                " \nРегион: $region" +
                " \nVersion Code: $versionCode" +
                " \nVersion Name: $versionName" +
                " \nBrand: ${Build.BRAND}" +
                " \nModel: ${Build.MODEL}" +
                " \nID: ${Build.ID}" +
                " \nSDK: ${Build.VERSION.SDK_INT}" +
                " \nManufacture: ${Build.MANUFACTURER}" +
                " \nUser: ${Build.USER}" +
                " \nType: ${Build.TYPE}" +
                " \nIncremental: ${Build.VERSION.INCREMENTAL}" +
                " \nVersion Code: ${Build.VERSION.RELEASE}" +
                "\nVersion Name: ${Build.FINGERPRINT}" +
                " \nLocation: latitude = ${location?.latitude} longitude = ${location?.longitude} " +
                "\n"
    }

    /**
     * Only returns the report text. A null message becomes "-", and a null exDesc is written by
     * the string template as the text null.
     */
    fun sendEmail(exMessage: String?, exDesc: String?): String {
        val message = exMessage ?: "-"
        return getDeviceInfo() + "Ошибка: $message \n" + "$exDesc"
    }
}
