/*
 * Runs a foreground service that tracks location and sends each good fix to the coordinate
 * repository. A start intent shows a persistent notification, marks the geo setting On, and
 * launches a coroutine in the injected scope that collects the location flow. A stop intent, a
 * failed result or an exception in the flow removes the notification, marks the setting Off,
 * cancels the job and stops the service. The job field is the shared state, and each subscription
 * cancels the previous one first. The notification's stop action sends the stop intent back to
 * this service.
 */
package ru.dorrodor.office.ui.main

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import ru.dorrodor.geobase.ILocationService
import ru.dorrodor.office.R
import ru.dorrodor.office.data.repositories.CoordinateRepository
import ru.dorrodor.office.data.repositories.stories.SettingsStore
import ru.dorrodor.office.domain.Coordinate
import ru.dorrodor.office.ui.setting.BoolItem

import timber.log.Timber

/*
 *Foreground service that tracks the location
 *and passes it to the coordinate repository.
 */

@AndroidEntryPoint
class GeoTrackingService : Hilt_GeoTrackingService(){
    @Inject
    lateinit var coordinateRepository: CoordinateRepository
    @Inject
    lateinit var notificationManager : NotificationManager

    @Inject
    lateinit var scope: CoroutineScope
    @Inject
    lateinit var settingsStore: SettingsStore
    @Inject
    lateinit var locationService: ILocationService

    /**
     * Null until the first start, and replaced by each call to subscribeToLocationUpdates.
     */
    private var job : Job? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        // Intents with no action, or any other action, do nothing. START_STICKY asks the system to
        // recreate the service after it is killed, and a recreated service can get a null intent.
        when(intent?.action){
            START_SERVICE  -> startHandler()
            STOP_SERVICE -> stopHandler()
        }
        return START_STICKY
    }

    private fun startHandler() {
        // runBlocking waits for its whole body, including the settings write, before
        // onStartCommand returns. startForeground comes first, so the service is in the foreground
        // before the collection starts.
        runBlocking {
            val notification = generateNotification()
            startForeground(NOTIFICATION_ID, notification)
            settingsStore.setGeo(BoolItem.On)
            subscribeToLocationUpdates()
        }

    }

    /**
     * Called both for the stop intent and from inside the collecting coroutine, when a result
     * fails or the flow throws.
     */
    fun stopHandler() {
        runBlocking {
            // STOP_FOREGROUND_REMOVE exists from API 24. Older versions use the boolean overload,
            // where true also removes the notification.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                stopForeground(STOP_FOREGROUND_REMOVE)
            }else{
                @Suppress("DEPRECATION")
                stopForeground(true)
            }
            settingsStore.setGeo(BoolItem.Off)
            job?.cancel()
            stopSelf()
        }

    }

    private fun subscribeToLocationUpdates() {
        job?.cancel()
        job = scope.launch{
            // mapLatest cancels the work for a location if a newer one arrives before it finishes.
            // Only the latest repository call is sure to complete.
            locationService.locationFlow.mapLatest {
                Timber.d(it.toString())
                if(it.isSuccess){
                    val location =  it.getOrThrow()
                    coordinateRepository.fetchLocations(
                        Coordinate(latitude = location.latitude, longitude = location.longitude)
                    )
                }
                // A failed Result stops the whole service instead of just skipping that value.
                if (it.exceptionOrNull() != null){
                    stopHandler()
                }
                return@mapLatest it
            }.catch {
                stopHandler()
            }.launchIn(this)
        }

    }

    companion object {
        const val START_SERVICE = "start"
        const val STOP_SERVICE = "stop"
        private const val NOTIFICATION_CHANNEL_ID = "while_in_use_channel_01"
        private const val NOTIFICATION_ID = 12345678
    }

    private fun generateNotification(): Notification {
        val title =  getString(R.string.geo_on)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel, but only on API 26+
            val channel = NotificationChannel(NOTIFICATION_CHANNEL_ID,title,NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
        }

        val intent = Intent(this, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

        val stopIntent = Intent(this,GeoTrackingService::class.java )
        stopIntent.action = STOP_SERVICE

        // Both PendingIntents are immutable. One starts this service with the stop action, the
        // other opens MainActivity.
        val stopServiceIntent = PendingIntent.getService(this, 0, stopIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        val activityIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

        // The notification is ongoing and silent, with two actions: turn tracking off, and open
        // the app.
        return NotificationCompat.Builder(applicationContext, NOTIFICATION_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_baseline_near_me_24)
            .setContentTitle(title)
            .setOngoing(true)
            .setSilent(true)
            .setVibrate(null)
            .addAction(R.drawable.ic_launcher_foreground, getString(R.string.geo_turn_off), stopServiceIntent)
            .addAction(R.drawable.ic_launcher_foreground, getString(R.string.open_app), activityIntent)
            .build()
    }

    /**
     * Binding is not supported, so the service can only be started.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
