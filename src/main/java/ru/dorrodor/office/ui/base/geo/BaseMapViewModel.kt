/*
 * Base view model for screens that open the map. It launches a coroutine on the injected
 * dispatcher, asks the map repository to load and set the map key, and on success sends a
 * navigation event through the inherited event channel. Failures are logged, passed to the
 * inherited error handler as a message, and counted in the inherited errorCounter.
 */
package ru.dorrodor.office.ui.base.geo

import androidx.lifecycle.viewModelScope
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import ru.dorrodor.office.data.repositories.MapKitRepository
import ru.dorrodor.office.data.repositories.ServiceRepository
import ru.dorrodor.office.ui.base.ErrorNotifyType
import ru.dorrodor.office.ui.base.EventBase
import ru.dorrodor.office.ui.base.ViewStateBase
import timber.log.Timber

abstract class BaseMapViewModel <T: ViewStateBase>
constructor(
    val mapKitRepository: MapKitRepository,
    override val geoHelper: GeoHelper,
    override val serviceRepository: ServiceRepository,
    override val defaultDispatcher: CoroutineDispatcher,
) : BaseGeoViewModel<T>(
    geoHelper = geoHelper,
    serviceRepository = serviceRepository,
    defaultDispatcher = defaultDispatcher,
) {

    abstract override val viewState: T

    open fun tryNavigateToMap(){
        viewModelScope.launch(defaultDispatcher) {
            // Counter value before the attempt; a failure increments it from here
            val errors = errorCounter
            try {
                errorCounter = 0
                // Navigation happens only when the repository returns true; a false result sends
                // nothing and leaves the counter at zero.
                if ( mapKitRepository.loadAndSetMapKitKey()) {
                    eventChannel.send(Event.NavigateToMap())
                }
            } catch (e: Throwable) {
                errorCounter = errors + 1
                Timber.e(e.stackTraceToString())
                errorHandler(e, ErrorNotifyType.Message)
            }
        }
    }

    // --------------------------------------- Event --------------------------------------------------------------------
    sealed class Event : EventBase() {
        data class NavigateToMap(val citizenId: UUID? = null) : Event()
    }

}
