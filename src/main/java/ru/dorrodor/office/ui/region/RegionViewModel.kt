/*
 * Loads the region list into the UI state, narrows it by a name filter, and stores the chosen
 * region before sending a navigation event to login. Loading runs once at construction and again
 * on refresh, and the isLoad and isRefresh flags tell the two apart. Fetching runs on the IO
 * dispatcher, while filtering and selection run on the default one. ViewState derives the visible
 * list and the empty message from regions and search.
 */
package ru.dorrodor.office.ui.region

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.dorrodor.office.data.di.DefaultDispatcher
import ru.dorrodor.office.data.di.IoDispatcher
import ru.dorrodor.office.data.repositories.PreferenceRepository
import ru.dorrodor.office.data.repositories.RegionRepository
import ru.dorrodor.office.data.repositories.ServiceRepository
import ru.dorrodor.office.domain.models.BuildAppInfo
import ru.dorrodor.office.domain.models.region.RegionWithServer
import ru.dorrodor.office.ui.base.BaseViewModel
import ru.dorrodor.office.ui.base.ErrorNotifyType
import ru.dorrodor.office.ui.base.EventBase
import ru.dorrodor.office.ui.base.ViewStateBase
import timber.log.Timber

@HiltViewModel
class RegionViewModel @Inject constructor(
    private val regionRepository: RegionRepository,
    private val preferenceRepository: PreferenceRepository,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    override val serviceRepository: ServiceRepository,
    @DefaultDispatcher override val defaultDispatcher: CoroutineDispatcher,
    private val buildAppInfo: BuildAppInfo,
) : BaseViewModel<RegionViewModel.ViewState>(serviceRepository, defaultDispatcher) {

    /**
     * The first load is a full one, so the screen starts with the loading flag set rather than the
     * refresh flag.
     */
    init {
        loadRegions(false)
    }

    override val viewState: ViewState
        get() = ViewState()

    fun loadRegions(isRefresh: Boolean) {
        viewModelScope.launch(ioDispatcher) {
            // Error counter is reset for the attempt and bumped from its previous value on failure
            val previousErrorCounter = errorCounter
            val result = try {
                // Resetting happens inside try, so a failing state update counts like a failed
                // load; a previous count of 2 becomes 0 here, then 3 if anything below throws.
                errorCounter = 0
                _uiState.update {
                    it.copy(
                        isLoad = !isRefresh,
                        isRefresh = isRefresh,
                        versionName = buildAppInfo.versionName,
                    )
                }
                // isRefresh is passed on to the repository too, and regions are replaced only when
                // this call returns.
                Result.success(regionRepository.loadRegions(isRefresh))
            } catch (throwable: Throwable) {
                errorCounter = previousErrorCounter + 1
                Timber.e(throwable.stackTraceToString())
                Result.failure(throwable)
            }
            result.onSuccess { regions ->
                _uiState.update {
                    it.copy(
                        isLoad = false,
                        isRefresh = false,
                        regions = regions,
                    )
                }
            }.onFailure { throwable ->
                _uiState.update {
                    // The flags drop, but the earlier regions stay in state, so a list loaded
                    // before remains shown.
                    it.copy(
                        isLoad = false,
                        isRefresh = false,
                    )
                }
                errorHandler(throwable, ErrorNotifyType.Dialog)
            }
        }
    }

    fun setFilter(str: String) {
        viewModelScope.launch(defaultDispatcher) {
            _uiState.update { it.copy(search = str) }
        }
    }

    fun setRegion(regionName: String, authUrl: String, apiUrl: String) {
        viewModelScope.launch(defaultDispatcher) {
            preferenceRepository.region = regionName
            preferenceRepository.authBaseUrl = authUrl
            preferenceRepository.apiBaseUrl = apiUrl
            // All three preferences are written before the event is sent, so the login screen
            // finds the chosen region and URLs.
            eventChannel.send(Event.NavigateToLogin)
        }
    }

    data class ViewState(
        val regions: List<RegionWithServer>? = null,
        val isLoad: Boolean = true,
        val isRefresh: Boolean = false,
        val versionName: String = "",
        val search: String = "",
    ) : ViewStateBase() {
        /**
         * Built once per ViewState instance, so every copy with a new search or list rebuilds it;
         * matching ignores case, and an empty search keeps all regions. For example, "om" keeps
         * "Tomsk" and "Omsk", ordered Omsk then Tomsk.
         */
        val filteredRegions: List<RegionWithServer> =
            regions?.filter { region -> region.name.contains(search, true) }?.sortedBy { it.name }
                ?: listOf()

        /**
         * While regions is still null, the first branch fails and filteredRegions is empty, so the
         * not-found text shows.
         */
        val emptyText: String =
            when {
                regions?.isEmpty() == true -> "Список регионов пуст"
                filteredRegions.isEmpty() -> "Ничего не найдено"
                else -> ""
            }
    }

    sealed class Event : EventBase() {
        object NavigateToLogin : EventBase()
    }
}
