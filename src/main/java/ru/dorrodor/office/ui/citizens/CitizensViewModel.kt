/*
 * Holds the state of the citizens list screen. It loads the list from CitizensRepository on the IO
 * dispatcher and reloads it when the zone setting flips. It also keeps the search text, from which
 * ViewState derives the filtered list and the empty message. Every change goes through
 * _uiState.update, so launches running at the same time do not overwrite each other's fields.
 */
package ru.dorrodor.office.ui.citizens

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.dorrodor.office.data.repositories.CitizensRepository
import ru.dorrodor.office.data.repositories.ServiceRepository
import ru.dorrodor.office.data.repositories.stories.SettingsStore
import ru.dorrodor.office.domain.models.citizen.CitizenItem
import ru.dorrodor.office.ui.base.BaseViewModel
import ru.dorrodor.office.ui.base.ErrorNotifyType
import ru.dorrodor.office.ui.base.ViewStateBase
import timber.log.Timber

@HiltViewModel
class CitizensViewModel @Inject constructor(
    private val citizensRepository: CitizensRepository,
    private val settingsStore: SettingsStore,
    private val ioDispatcher: CoroutineDispatcher,
    override val serviceRepository: ServiceRepository,
    override val defaultDispatcher: CoroutineDispatcher
) : BaseViewModel<CitizensViewModel.ViewState>(serviceRepository, defaultDispatcher) {

    /**
     * Returns a fresh default ViewState on every read, not the current state.
     */
    override val viewState: ViewState
        get() = ViewState()

    /**
     * The first list loads at once. drop(1) skips the settings flow's first value, because the
     * call above has already made that load.
     */
    init {
        loadCitizens(isRefresh = false)
        // The repository keeps a list per zone setting, so a change of the zone reloads the list.
        settingsStore.settingsFlow
            .distinctUntilChangedBy { it.isZoneExtended }
            .drop(1)
            .onEach { loadCitizens(isRefresh = false) }
            .launchIn(viewModelScope)
    }

    fun loadCitizens(isRefresh: Boolean) {
        viewModelScope.launch(ioDispatcher) {
            // Example: isRefresh false gives isLoad true and isRefresh false, a full loader;
            // isRefresh true gives the reverse. Either way only one indicator is on.
            _uiState.update { it.copy(isLoad = !isRefresh, isRefresh = isRefresh) }
            runCatching {
                citizensRepository.getCitizens(isRefresh)
            }.onSuccess { citizens ->
                _uiState.update { it.copy(isLoad = false, isRefresh = false, citizens = citizens) }
            }.onFailure {
                Timber.e(it.stackTraceToString())
                // The error is logged and shown as a dialog. Both flags are then cleared, but the
                // earlier list is kept.
                errorHandler(it, ErrorNotifyType.Dialog)
                _uiState.update { state -> state.copy(isLoad = false, isRefresh = false) }
            }
        }
    }

    fun setFilter(str: String) {
        // Only the search text changes; filteredList and emptyText are recomputed when the new
        // copy is built.
        viewModelScope.launch(defaultDispatcher) {
            _uiState.update { it.copy(search = str) }
        }
    }

    data class ViewState(
        val isLoad: Boolean = true,
        val isRefresh: Boolean = false,
        val citizens: List<CitizenItem> = listOf(),
        val search: String = "",
    ) : ViewStateBase() {
        /**
         * Case-insensitive substring match on the name, computed once when the state object is
         * built, not on each read. Example: search "iva" keeps a name "Ivanov".
         */
        val filteredList: List<CitizenItem> = citizens.filter {
            it.name.contains(search, ignoreCase = true)
        }

        /**
         * Example: 10 loaded citizens with no name matching give "Ничего не найдено", while an
         * empty list gives "Список пуст" whatever the search.
         */
        val emptyText: String = when {
            citizens.isEmpty() -> "Список пуст"
            filteredList.isEmpty() -> "Ничего не найдено"
            else -> ""
        }
    }
}
