/*
 * Stores device coordinates in a local database and sends them to the server in batches through
 * the API, while also passing device locations to the map. fetchLocations adds one new point.
 * While offline mode is on, or while fewer than COUNT points would be pending, it only stores the
 * point; otherwise it posts the stored points plus the new one. syncCoordinates sends whatever is
 * stored and passes failures on to the caller. startLocationUpdatesOnMap and unsubscribeLocation
 * share one job, so starting again cancels the previous subscription.
 */
package ru.dorrodor.office.data.repositories

import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.location.DummyLocationManager
import com.yandex.mapkit.location.Location
import com.yandex.mapkit.location.LocationManager
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import ru.dorrodor.geobase.ILocationService
import ru.dorrodor.office.data.db.CoordinateDao
import ru.dorrodor.office.data.di.DataApiFactory
import ru.dorrodor.office.data.repositories.stories.OfflineModeStore
import ru.dorrodor.office.domain.CommonNetworkException
import ru.dorrodor.office.domain.Coordinate
import ru.dorrodor.office.domain.toCoordinateDTO
import timber.log.Timber

@Singleton
class CoordinateRepository @Inject constructor(
    private val coordinateDao: CoordinateDao,
    private val dataApiFactory: DataApiFactory,
    private val mainDispatcher: CoroutineDispatcher,
    private val locationService: ILocationService,
    private val scope: CoroutineScope,
    private val offlineModeStore: OfflineModeStore,
) {
    /**
     * Created once and reused on later starts, so the map keeps receiving locations through the
     * same manager instance.
     */
    private var dummyLocationManager: DummyLocationManager? = null
    val coordinates: Flow<List<Coordinate>> = coordinateDao.getCoordinateFlow()

    private var job: Job? = null

    fun unsubscribeLocation() = job?.cancel()

    fun startLocationUpdatesOnMap() {
        // Cancelling first means at most one location collector is running at any time.
        job?.cancel()
        job = scope.launch {
            // The MapKit setup and the collector launched here run on mainDispatcher.
            withContext(mainDispatcher) {
                dummyLocationManager = dummyLocationManager ?: MapKitFactory.getInstance().createDummyLocationManager()
                MapKitFactory.getInstance().setLocationManager(dummyLocationManager as LocationManager)
                // Feeds device locations into the map's dummy location manager
                locationService.locationFlow.mapLatest { newLocation ->
                    Timber.d(newLocation.toString())
                    // Failed location results are skipped, so the map keeps showing the last
                    // successful position.
                    newLocation.onSuccess { location ->
                        dummyLocationManager?.setLocation(
                            Location(
                                Point(
                                    location.latitude,
                                    location.longitude
                                ),
                                location.accuracy.toDouble(),
                                location.altitude,
                                location.accuracy.toDouble(),
                                location.bearing.toDouble(),
                                location.speed.toDouble(),
                                location.time,
                                location.time
                            )
                        )
                    }
                }.launchIn(this)
            }
        }
    }

    fun fetchLocations(coordinate: Coordinate) {
        // The pending count includes the new point. For example, 9 stored points plus this one
        // make 10, which is not below COUNT, so the whole batch is posted.
        val coordinates = coordinateDao.getCoordinates() + listOf(coordinate)

        // Coordinates are stored locally until enough of them are collected to be sent in one batch
        if (offlineModeStore.isActivate() || coordinates.size < COUNT) {
            // Only the new point is inserted, because the earlier points are already in the table.
            coordinateDao.fetchLocations(listOf(coordinate))
        } else {
            val tryGetCoordinate = runCatching {
                dataApiFactory.getApi().postCoordinate(
                    coordinates.map { it.toCoordinateDTO() }
                ).execute()
            }.onFailure {
                Timber.e(it.stackTraceToString())
            }
            // After a successful response the table is cleared. The new point was sent in the
            // batch but never stored, so it is not kept locally either.
            if (tryGetCoordinate.isSuccess) {
                if (tryGetCoordinate.getOrThrow().isSuccessful) {
                    coordinateDao.clear()
                } else {
                    // After a non-successful response, only the new point is stored. No point is
                    // lost, and the next call retries with a larger batch.
                    coordinateDao.fetchLocations(listOf(coordinate))
                }
            }
            if (tryGetCoordinate.exceptionOrNull() != null) {
                coordinateDao.fetchLocations(listOf(coordinate))
            }
        }
    }

    /**
     * execute() makes the request on the calling thread, so this method blocks until the server
     * responds or the call fails.
     */
    fun syncCoordinates() {
        val coordinates = coordinateDao.getCoordinates()
        val tryGetCoordinate = runCatching {
            // With an empty table no request is made and the result is null, so nothing is cleared
            // or thrown.
            val res = if (coordinates.isNotEmpty()) {
                dataApiFactory.getApi().postCoordinate(
                    coordinates.map { it.toCoordinateDTO() }
                ).execute()
            } else null
            res
        }.onFailure {
            Timber.e(it.stackTraceToString())
        }
        if (tryGetCoordinate.isSuccess) {
            if (tryGetCoordinate.getOrNull() != null) {
                if (tryGetCoordinate.getOrThrow()!!.isSuccessful) {
                    coordinateDao.clear()
                } else {
                    // The exception is thrown outside runCatching, so it goes straight to the
                    // caller and the stored coordinates stay in place.
                    throw CommonNetworkException().also { it.getErrorText(tryGetCoordinate.getOrThrow()!!) }
                }
            }
        }
        // Exceptions from the request are logged here a second time and rethrown, and the table is
        // left unchanged.
        tryGetCoordinate.exceptionOrNull()?.let {
            Timber.e(it.stackTraceToString())
            throw it
        }
    }

    companion object {
        /**
         * Number of pending points at which fetchLocations sends a batch.
         */
        private const val COUNT = 10
    }
}
