/*
 * Backs the settings screen by copying values from the parameters, settings, offline-mode and user
 * stores into one UI state. It also turns geo tracking on or off whenever the stored geo setting
 * changes. The setter methods only write to the settings store. The screen sees each change once
 * the store's flow emits again and a collector started in init copies it into the state.
 */
package ru.dorrodor.office.ui.setting

import androidx.compose.runtime.Stable
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.dorrodor.office.data.di.DefaultDispatcher
import ru.dorrodor.office.data.repositories.ServiceRepository
import ru.dorrodor.office.data.repositories.stories.OfflineModeStore
import ru.dorrodor.office.data.repositories.stories.ParametersStore
import ru.dorrodor.office.data.repositories.stories.SettingsStore
import ru.dorrodor.office.data.repositories.stories.UserStore
import ru.dorrodor.office.domain.models.BuildAppInfo
import ru.dorrodor.office.ui.base.ViewStateBase
import ru.dorrodor.office.ui.base.geo.BaseGeoViewModel
import ru.dorrodor.office.ui.base.geo.GeoHelper
import timber.log.Timber

@OptIn(ExperimentalCoroutinesApi::class)
@Stable
@HiltViewModel
class SettingViewModel @Inject constructor(
    private val parametersStore: ParametersStore,
    private val offlineModeStore: OfflineModeStore,
    private val settingsStore: SettingsStore,
    override val geoHelper: GeoHelper,
    override val serviceRepository: ServiceRepository,
    @DefaultDispatcher override val defaultDispatcher: CoroutineDispatcher,
    private val userStore: UserStore,
    private val buildAppInfo: BuildAppInfo
) : BaseGeoViewModel<SettingViewModel.ViewState>(
    geoHelper = geoHelper, defaultDispatcher = defaultDispatcher,
    serviceRepository = serviceRepository
) {
    /**
     * Returns a new default ViewState on every read, so it gives the starting state, not the
     * current one.
     */
    override val viewState: ViewState
        get() = ViewState()

    init {
        init()
    }

    @Stable
    data class ViewState(
        val isTrack: Boolean? = null,
        val isOfflineMode: Boolean = true,
        val isUseGeoLocation: Boolean = false,
        val settings: Settings = Settings(),
        val hasAccessToZoneExtended: Boolean = false,
        val version: String = "",
    ) : ViewStateBase() {
        /**
         * True only when online and the user has access: isOfflineMode=false with
         * hasAccessToZoneExtended=true gives true. Since isOfflineMode defaults to true, this
         * stays false until the offline-mode flow first emits.
         */
        val vZoneExtended = !isOfflineMode && hasAccessToZoneExtended
    }

    private fun init() {
        // Each flow is started as a child of this coroutine and lives as long as viewModelScope.
        // An error in one flow is logged by its own catch and ends only that flow, while the other
        // collectors keep running.
        viewModelScope.launch(defaultDispatcher) {
            _uiState.update { it.copy(version = "Версия ${buildAppInfo.versionName} (сборка ${buildAppInfo.versionCode})") }
            parametersStore.parametersFlow.mapLatest { parameters ->
                _uiState.update { it.copy(isUseGeoLocation = parameters.useGeoLocation) }
            }.catch { e -> Timber.e(e.stackTraceToString()) }.flowOn(defaultDispatcher)
                .launchIn(this)
            settingsStore.settingsFlow.mapLatest { settings ->
                _uiState.update { it.copy(settings = settings) }
            }.catch { e -> Timber.e(e.stackTraceToString()) }.flowOn(defaultDispatcher)
                .launchIn(this)
            // Reacts only when isGeo changes value. With the 500 ms delay inside mapLatest, a
            // newer value arriving within that window cancels the pending switch. For example,
            // setting On and then Off 300 ms later runs only offGeoTrack.
            settingsStore.settingsFlow.distinctUntilChangedBy { settings -> settings.isGeo }
                .mapLatest { settings ->
                    delay(500L)
                    if (settings.isGeo == BoolItem.On) {
                        onGeoTrack()
                    } else offGeoTrack()
                    // isTrack stays null until the first geo switch has finished, so the screen
                    // can tell "not yet known" apart from off.
                    _uiState.update { it.copy(isTrack = settings.isGeo == BoolItem.On) }
                }.catch { e -> Timber.e(e.stackTraceToString()) }.flowOn(defaultDispatcher)
                .launchIn(this)
            offlineModeStore.offlineModeFlow.mapLatest { mode ->
                _uiState.update { it.copy(isOfflineMode = mode.isActivate) }
            }.catch { e -> Timber.e(e.stackTraceToString()) }.flowOn(defaultDispatcher)
                .launchIn(this)
            userStore.userFlow.distinctUntilChangedBy { user ->
                user.hasAccessToZoneExtended
            }.mapLatest { user ->
                _uiState.update { it.copy(hasAccessToZoneExtended = user.hasAccessToZoneExtended) }
            }.catch { e -> Timber.e(e.stackTraceToString()) }.flowOn(defaultDispatcher)
                .launchIn(this)
        }
    }

    /**
     * Does not change the UI state directly; the new theme reaches it through the settingsFlow
     * collector in init, as do the zone and geo setters below.
     */
    fun setTheme(theme: IMenuItem) = viewModelScope.launch(defaultDispatcher) {
        settingsStore.setTheme(theme)
    }

    fun setZone(extended: IMenuItem) = viewModelScope.launch(defaultDispatcher) {
        settingsStore.setZone(extended)
    }

    fun setGeo(isGeo: IMenuItem) = viewModelScope.launch(defaultDispatcher) {
        settingsStore.setGeo(isGeo)
    }
}
