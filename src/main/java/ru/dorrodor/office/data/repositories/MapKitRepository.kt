/*
 * Sets up the map SDK's API key and online search, then geocodes a batch of address strings and
 * saves each point found as the location of the citizen UUID mapped to that address. The lazy
 * searchManager needs SearchFactory to be initialized first, so loadAndSetMapKitKey or initMap
 * must run before searchAddressCoordinates. searchAddressCoordinates submits one search per
 * address with this object as listener, then waits until the callbacks have added one Boolean per
 * address to the shared currentResult list.
 */
package ru.dorrodor.office.data.repositories

import android.content.Context
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.BoundingBox
import com.yandex.mapkit.geometry.Geometry
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.search.Response
import com.yandex.mapkit.search.SearchFactory
import com.yandex.mapkit.search.SearchManagerType
import com.yandex.mapkit.search.SearchMetadata
import com.yandex.mapkit.search.SearchOptions
import com.yandex.mapkit.search.Session
import com.yandex.runtime.Error
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Collections
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.yield
import ru.dorrodor.office.data.repositories.stories.OfflineModeStore
import ru.dorrodor.office.domain.models.BuildAppInfo
import timber.log.Timber

@Singleton
class MapKitRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    private val citizensRepository: CitizensRepository,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val offlineModeStore: OfflineModeStore,
    private val scope: CoroutineScope,
    private val buildAppInfo: BuildAppInfo,
) : Session.SearchListener {

    /**
     * Only loadAndSetMapKitKey sets this flag, so a call to initMap does not mark the key as set.
     */
    private var isInitKey: Boolean = false

    /**
     * Returns true once the key setup has been launched now or earlier, and false in offline mode
     * before setup. The work is launched asynchronously, so true can come back before the key is
     * actually set.
     */
    fun loadAndSetMapKitKey(): Boolean {
        return if (!isInitKey && !offlineModeStore.isActivate()) {
            scope.launch(mainDispatcher) {
                // The instance setter is tried first, and the static setter is used only if that
                // call throws.
                runCatching {
                    @Suppress("DEPRECATION")
                    MapKitFactory.getInstance().setApiKey(buildAppInfo.mapkitKey)
                }.getOrElse {
                    @Suppress("DEPRECATION")
                    MapKitFactory.setApiKey(buildAppInfo.mapkitKey)
                }
                SearchFactory.initialize(context)
            }
            isInitKey = true
            true
        } else if (isInitKey) true else if (offlineModeStore.isActivate()) {
            false
        } else error("not init")
    }

    fun initMap() {
        runCatching {
            @Suppress("DEPRECATION")
            MapKitFactory.getInstance().setApiKey(buildAppInfo.mapkitKey)
        }.getOrElse {
            @Suppress("DEPRECATION")
            MapKitFactory.setApiKey(buildAppInfo.mapkitKey)
        }
        SearchFactory.initialize(context)
    }

    /**
     * Created on first use, so SearchFactory must already be initialized by then.
     */
    private val searchManager by lazy {
        SearchFactory.getInstance().createSearchManager(SearchManagerType.ONLINE)
    }

    private var currentSearches = emptyMap<String, UUID>()

    private val currentSessions = mutableListOf<Session>()
    /**
     * Synchronized because the callbacks and the coroutines launched on scope append to it while
     * the IO thread polls its size.
     */
    private val currentResult = Collections.synchronizedList(mutableListOf<Boolean>())

    /**
     * Cancels the previous batch's sessions before starting. Returns true for empty input, and
     * also when every search yields a point within 60 s; otherwise returns false.
     */
    fun searchAddressCoordinates(addresses: Map<String, UUID>) = runBlocking(mainDispatcher) {
        for (session in currentSessions) session.cancel()
        currentSessions.clear()
        currentResult.clear()
        currentSearches = addresses
        if (addresses.isEmpty()) return@runBlocking true

        for (address in addresses) {
            val currentSession = searchManager.submit(
                address.key,
                Geometry.fromBoundingBox(
                    BoundingBox(
                        Point(27.0, 5.0),
                        Point(68.0, -186.0)
                    )
                ),
                SearchOptions(),
                this@MapKitRepository
            )
            // Sessions are kept so the next call can cancel them.
            currentSessions.add(currentSession)
        }
        // A timeout gives null, which becomes false. For example, with 3 addresses and only 2
        // callbacks after 60 s, the result is false.
        return@runBlocking withTimeoutOrNull(60_000) {
            withContext(ioDispatcher) {
                // Wait until every submitted search has reported a result
                while (currentResult.size != addresses.size) {
                    yield()
                }
                // A list such as [true, false, true] has the full count but still gives false.
                if (currentResult.any { !it }) false
                else currentResult.size == addresses.size
            }
        } ?: false
    }

    override fun onSearchResponse(response: Response) {
        try {
            val requestMetadata = response.collection.metadataContainer
                .getItem(SearchMetadata::class.java).requestText
            // The response's request text is matched against the submitted address keys to find
            // the citizen.
            val citizenId = currentSearches[requestMetadata]
            if (citizenId != null) {
                val point = response.collection.children.firstOrNull()?.obj
                    ?.geometry?.get(0)?.point
                if (point != null) {
                    scope.launch {
                        // True is recorded before the location update runs, so the waiting loop
                        // can finish before the database write completes.
                        currentResult.add(true)
                        withContext(ioDispatcher) {
                            citizensRepository.updateCitizenLocation(
                                point.latitude, point.longitude, citizenId
                            )
                        }
                    }
                } else currentResult.add(false)
            } else currentResult.add(false)
        } catch (e: Throwable) {
            Timber.e(e.stackTraceToString())
            currentResult.add(false)
        }
    }

    override fun onSearchError(error: Error) {
        // Errors still add an entry, so the count can reach the address total and the wait can
        // end.
        currentResult.add(false)
    }

}
