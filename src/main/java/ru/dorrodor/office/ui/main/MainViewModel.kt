/*
 * Holds the main screen's state and its one-shot events. The init block first checks the app
 * version, then subscribes to the auth, network, user, offline-mode, updater and settings flows.
 * It folds the user, offline flags and theme into one ViewState, and forwards network status and
 * update intents through an event channel. Every subscription runs in viewModelScope on the
 * injected dispatcher and has an empty catch, so a failing upstream ends that subscription
 * silently. Public methods toggle UI fields, start geo tracking or an update, build a support
 * email intent, and log out by syncing coordinates, clearing data, then emitting Logout.
 */
package ru.dorrodor.office.ui.main

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import ru.dorrodor.appupdater.IUpdater
import ru.dorrodor.office.data.repositories.CitizensRepository
import ru.dorrodor.office.data.repositories.CoordinateRepository
import ru.dorrodor.office.data.repositories.ParametersRepository
import ru.dorrodor.office.data.repositories.PreferenceRepository
import ru.dorrodor.office.data.repositories.ServiceRepository
import ru.dorrodor.office.data.repositories.SupportRepository
import ru.dorrodor.office.data.repositories.metric.AppMetricsRepository
import ru.dorrodor.office.data.repositories.stories.AuthStore
import ru.dorrodor.office.data.repositories.stories.OfflineModeStore
import ru.dorrodor.office.data.repositories.stories.SettingsStore
import ru.dorrodor.office.data.repositories.stories.UserStore
import ru.dorrodor.office.data.utils.ClearHelper
import ru.dorrodor.office.domain.models.BuildAppInfo
import ru.dorrodor.office.domain.models.User
import ru.dorrodor.office.ui.base.EventBase
import ru.dorrodor.office.ui.base.NetworkStatus
import ru.dorrodor.office.ui.base.ViewStateBase
import ru.dorrodor.office.ui.base.geo.GeoEvent
import ru.dorrodor.office.ui.base.geo.GeoHelper
import ru.dorrodor.office.ui.setting.BoolItem
import ru.dorrodor.office.ui.setting.Theme

/**
 * Hilt injects every dependency. defaultDispatcher runs each launched coroutine and each flow's
 * upstream via flowOn, and viewModelScope ties all of them to this ViewModel's lifetime.
 */
@HiltViewModel
class MainViewModel @Inject constructor(
    private val clearHelper: ClearHelper,
    private val userStore: UserStore,
    private val offlineModeStore: OfflineModeStore,
    private val settingsStore: SettingsStore,
    private val authStore: AuthStore,
    private val appMetricsRepository: AppMetricsRepository,
    private val parametersRepository: ParametersRepository,
    private val preferenceRepository: PreferenceRepository,
    private val serviceRepository: ServiceRepository,
    private val citizensRepository: CitizensRepository,
    private val updater: IUpdater,
    private val geoHelper: GeoHelper,
    private val coordinateRepository: CoordinateRepository,
    private val supportRepository: SupportRepository,
    private val defaultDispatcher: CoroutineDispatcher,
    private val buildAppInfo: BuildAppInfo,
) : ViewModel() {

    /**
     * Only this class writes the state. update applies each change atomically, so coroutines
     * running concurrently on defaultDispatcher don't overwrite each other's fields.
     */
    private val _uiState: MutableStateFlow<ViewState> = MutableStateFlow(ViewState())
    val uiState: StateFlow<ViewState> = _uiState

    /**
     * Channel() is a rendezvous channel: send suspends until a collector of eventFlow takes the
     * event, so an event sent while nothing collects waits instead of being dropped.
     */
    val eventChannel: Channel<EventBase> = Channel()
    /**
     * With receiveAsFlow, each event reaches exactly one collector, not every collector.
     */
    val eventFlow: Flow<EventBase> = eventChannel.receiveAsFlow()

    sealed class Event : EventBase() {
        object Logout : Event()
        object GeoConditionFailure : Event()
        data class NetStatus(val status: NetworkStatus) : Event()
    }

    /**
     * isSchedule, isMedicine and isAct default to true, so each section stays visible offline
     * until offlineModeFlow reports otherwise.
     */
    data class ViewState(
        val user: User? = null,
        val isExpand: Boolean = false,
        val isOfflineMode: Boolean = false,
        val isSchedule: Boolean = true,
        val isMedicine: Boolean = true,
        val isAct: Boolean = true,
        val theme: Theme? = null,
        val currentDestinationId: Int? = null,
        val isLoad: Boolean = false,
    ) : ViewStateBase() {
        /**
         * A section shows when the user has access and either offline mode is off or that section
         * is enabled offline. For example, access true, isOfflineMode true and isSchedule false
         * gives false. A null user hides everything.
         */
        val isScheduleVisible: Boolean
            get() = user != null &&
                (user.hasAccessToSchedules && !isOfflineMode || user.hasAccessToSchedules && isOfflineMode && isSchedule)
        val isActsVisible: Boolean
            get() = user != null &&
                (user.hasAccessToActs && !isOfflineMode || user.hasAccessToActs && isOfflineMode && isAct)
        val isMedicineVisible: Boolean
            get() = user != null &&
                (user.hasAccessToMedicine && !isOfflineMode || user.hasAccessToMedicine && isOfflineMode && isMedicine)
        /**
         * True when at least one section is visible.
         */
        val isOfflineVisible: Boolean
            get() = isScheduleVisible || isActsVisible || isMedicineVisible
    }

    init {
        // Runs before any subscription below is set up.
        versionCheck()

        // Only changes of isAuth pass through. updateProfile launches its own coroutine and
        // returns at once, so mapLatest cancelling on a newer auth event does not cancel a profile
        // load already started.
        authStore.authFlow
            .distinctUntilChangedBy { it.isAuth }
            .mapLatest { event -> if (event.isAuth) updateProfile() }
            .catch { }
            .flowOn(defaultDispatcher)
            .launchIn(viewModelScope)

        // onStart seeds each source with its current value, so combine emits at once instead of
        // waiting for all three flows; afterwards any single change re-emits the full triple.
        // mapLatest cancels a send still waiting for a receiver when a newer status arrives.
        combine(
            serviceRepository.statusWifiFlow.onStart { emit(serviceRepository.isWifi) },
            serviceRepository.isVpnActiveFlow.onStart { emit(serviceRepository.isVpn) },
            serviceRepository.statusCellularFlow.onStart { emit(serviceRepository.isCellular) },
        ) { isWifi, isVpn, isCellular -> NetworkStatus(isWifi, isVpn, isCellular) }
            .mapLatest { event -> eventChannel.send(Event.NetStatus(event)) }
            .catch { }
            .flowOn(defaultDispatcher)
            .launchIn(viewModelScope)

        // Every user emission, including null, replaces the user in the state and so drives the
        // visibility getters.
        userStore.userFlow
            .mapLatest { user ->
                _uiState.update { it.copy(user = user) }
            }
            .catch { }
            .flowOn(defaultDispatcher)
            .launchIn(viewModelScope)

        // The offline flags feed the isXxxVisible getters and the offline check in logout.
        offlineModeStore.offlineModeFlow
            .mapLatest { offlineMode ->
                _uiState.update {
                    it.copy(
                        isOfflineMode = offlineMode.isActivate,
                        isSchedule = offlineMode.isScheduleActivated,
                        isMedicine = offlineMode.isMedicineActivated,
                        isAct = offlineMode.isActActivated,
                    )
                }
            }
            .catch { }
            .flowOn(defaultDispatcher)
            .launchIn(viewModelScope)

        // Each intent from the updater goes to the UI as a redirect.
        updater.updateFlow
            .mapLatest { intent ->
                eventChannel.send(EventBase.RedirectTo(intent))
            }
            .catch { }
            .flowOn(defaultDispatcher)
            .launchIn(viewModelScope)

        // Only theme changes reach the state, so unrelated settings edits don't re-emit it.
        settingsStore.settingsFlow
            .distinctUntilChangedBy { it.theme }
            .mapLatest { settings -> _uiState.update { it.copy(theme = settings.theme) } }
            .catch { }
            .flowOn(defaultDispatcher)
            .launchIn(viewModelScope)

        // distinctUntilChangedBy passes the first value, so citizens are cleared on the first
        // settings emission and again on every later change of isZoneExtended.
        settingsStore.settingsFlow
            .distinctUntilChangedBy { it.isZoneExtended }
            .mapLatest { citizensRepository.clearAllCitizens() }
            .catch { }
            .flowOn(defaultDispatcher)
            .launchIn(viewModelScope)
    }

    // Logs out an authorized user when the app version differs from the saved one
    private fun versionCheck() {
        // The value -1 is treated as nothing saved. The first run stores the current versionCode,
        // so no logout follows on that run.
        if (preferenceRepository.savedVersionApp == -1) {
            preferenceRepository.savedVersionApp = buildAppInfo.versionCode
        }

        // Logs out only when a saved version differs and the user is authorized. Being non-forced,
        // the logout is still skipped in offline mode.
        if (preferenceRepository.savedVersionApp != buildAppInfo.versionCode &&
            authStore.auth.isAuth
        ) {
            logout(false)
        }
    }

    /**
     * isLoad brackets the parameters fetch and, in non-debug builds, the metrics profile update.
     * Any exception from either triggers a non-forced logout, and isLoad is reset in both cases
     * because runCatching does not rethrow.
     */
    private fun updateProfile() {
        viewModelScope.launch(defaultDispatcher) {
            _uiState.update { it.copy(isLoad = true) }
            runCatching {
                parametersRepository.getParameters()
                if (!buildAppInfo.debug) {
                    appMetricsRepository.updateProfile()
                }
            }
                .onFailure { logout(false) }
            _uiState.update { it.copy(isLoad = false) }
        }
    }

    fun reInitGeoTracking() {
        viewModelScope.launch(defaultDispatcher) {
            // Does nothing unless the geo setting is exactly On.
            if (settingsStore.getSettings().isGeo != BoolItem.On) return@launch

            val result = geoHelper.onGeoTrack()
            // Only StartGeoService is forwarded as is; any other result becomes
            // GeoConditionFailure.
            val event = when (result) {
                is GeoEvent.StartGeoService -> result
                else -> Event.GeoConditionFailure
            }

            eventChannel.send(event)
        }
    }

    fun updateApp() {
        viewModelScope.launch(defaultDispatcher) {
            // In offline mode no update is requested; the result intent otherwise arrives via
            // updateFlow.
            if (offlineModeStore.isActivate()) return@launch
            updater.update()
        }
    }

    fun setExpand() {
        // The toggle reads the current value inside update, so two quick calls flip it twice and
        // leave it unchanged.
        viewModelScope.launch(defaultDispatcher) { _uiState.update { it.copy(isExpand = !it.isExpand) } }
    }

    fun logout(isUserForced: Boolean) {
        viewModelScope.launch(defaultDispatcher) {
            // In offline mode only a user-initiated logout is performed
            if (!isUserForced && _uiState.value.isOfflineMode) return@launch

            // Coordinates are synced before clearing. If the sync throws, clear still runs, and
            // the Logout event is still sent.
            runCatching {
                coordinateRepository.syncCoordinates()
            }
            runCatching {
                clearHelper.clear()
            }

            // Wrapped so a channel failure doesn't escape. send suspends until the UI collects the
            // event.
            runCatching { eventChannel.send(Event.Logout) }
        }
    }

    fun setCurrentDestinationId(id: Int) {
        viewModelScope.launch(defaultDispatcher) { _uiState.update { it.copy(currentDestinationId = id) } }
    }

    fun intentSendEmail(exMessage: String?, exDesc: String?) {
        viewModelScope.launch(defaultDispatcher) {
            // The repository's result becomes the email body.
            val message = supportRepository.sendEmail(exMessage, exDesc)

            val to = arrayOf("helpdesk@support.example")
            val intent =
                Intent(Intent.ACTION_SENDTO).apply {
                    // ACTION_SENDTO with a bare mailto: URI targets email apps; the recipient
                    // comes from EXTRA_EMAIL.
                    data = Uri.parse("mailto:")
                    putExtra(Intent.EXTRA_EMAIL, to)
                    putExtra(Intent.EXTRA_SUBJECT, "Обращение из мобильного приложения Социальный работник")
                    putExtra(Intent.EXTRA_TEXT, message)
                }

            // trySend does not suspend. On this rendezvous channel it fails when no collector is
            // waiting, and the result is ignored, so the intent is then lost.
            eventChannel.trySend(EventBase.RedirectTo(intent))
        }
    }
}
