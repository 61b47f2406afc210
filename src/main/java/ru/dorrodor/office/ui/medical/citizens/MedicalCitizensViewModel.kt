/*
 * Loads medical citizens, either from the offline-mode store or from the medical repository, and
 * publishes them through _uiState together with a search string. Construction starts the first
 * load at once. Both load and setFilter update state on defaultDispatcher. ViewState computes its
 * derived values when it is built, so every copy recomputes them. Failures go to errorHandler as a
 * dialog.
 */
package ru.dorrodor.office.ui.medical.citizens

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import ru.dorrodor.office.R
import ru.dorrodor.office.data.repositories.ServiceRepository
import ru.dorrodor.office.data.repositories.medical.MedicalRepository
import ru.dorrodor.office.data.repositories.stories.OfflineModeStore
import ru.dorrodor.office.domain.models.OfflineMode
import ru.dorrodor.office.domain.models.citizen.MedicalCitizenItem
import ru.dorrodor.office.ui.base.BaseViewModel
import ru.dorrodor.office.ui.base.ErrorNotifyType
import ru.dorrodor.office.ui.base.ViewStateBase

import timber.log.Timber

class MedicalCitizensViewModel @Inject constructor(
    private val medicalRepository: MedicalRepository,
    private val offlineModeStore: OfflineModeStore,
    private val savedStateHandle: SavedStateHandle,
    override val serviceRepository: ServiceRepository,
    override val defaultDispatcher: CoroutineDispatcher
) : BaseViewModel<MedicalCitizensViewModel.ViewState>(serviceRepository, defaultDispatcher) {

    init {
        // Runs as a first load, not a refresh, so isLoad is the flag raised.
        load(isRefresh = false)
    }

    override val viewState: ViewState
        get() = ViewState()

    /**
     * isRefresh chooses which loading flag is raised and is passed to getCitizens.
     */
    fun load(isRefresh: Boolean) {
        viewModelScope.launch(defaultDispatcher) {
            // On failure the counter continues from its value before this attempt
            val previousErrorCounter = errorCounter
            runCatching {
                // Example: with the counter at 2, it is reset to 0 here; success leaves it at 0,
                // and failure sets it to 3.
                errorCounter = 0
                val offlineMode = offlineModeStore.offlineMode
                // The value is read untyped and compared with true, so a missing key or a
                // non-Boolean value counts as false.
                val isFromOffline = savedStateHandle.get<Any>("isFromOffline") == true
                _uiState.update {
                    it.copy(
                        isLoad = !isRefresh,
                        isRefresh = isRefresh,
                        offlineMode = offlineMode,
                        isFromOffline = isFromOffline
                    )
                }

                // When offline mode is active, the stored citizens are returned, the repository is
                // not called and isRefresh plays no part.
                if (offlineMode.isActivate)
                    offlineMode.citizens
                else
                    medicalRepository.getCitizens(isRefresh)
            }.onSuccess { citizens ->
                _uiState.update {
                    it.copy(isLoad = false, isRefresh = false, citizens = citizens)
                }
            }.onFailure {
                errorCounter = previousErrorCounter + 1
                Timber.e(it.stackTraceToString())
                errorHandler(it, ErrorNotifyType.Dialog)
                // On failure only the loading flags are cleared; the earlier citizens stay in
                // place.
                _uiState.update { state -> state.copy(isLoad = false, isRefresh = false) }
            }
        }
    }

    fun setFilter(str: String) {
        viewModelScope.launch(defaultDispatcher) {
            // Only search changes; the new copy recomputes filteredList and emptyText.
            _uiState.update { it.copy(search = str) }
        }
    }

    data class ViewState(
        val isLoad: Boolean = true,
        val isRefresh: Boolean = false,
        val citizens: List<MedicalCitizenItem> = listOf(),
        val offlineMode: OfflineMode? = null,
        val isFromOffline: Boolean = false,
        val search: String = "",
    ) : ViewStateBase() {
        /**
         * Keeps names that contain the search text, ignoring case, then sorts by name; an empty
         * search keeps every item.
         */
        val filteredList: List<MedicalCitizenItem> = citizens.filter {
            it.name.contains(search, ignoreCase = true)
        }.sortedBy { it.name }

        /**
         * citizens is checked first, so an empty source list shows the first message even when a
         * search is set.
         */
        val emptyText: String = when {
            citizens.isEmpty() -> "Список пуст"
            filteredList.isEmpty() -> "Ничего не найдено"
            else -> ""
        }

        /**
         * True whenever any OfflineMode is stored, whatever its isActivate value.
         */
        val isOfflineMode: Boolean = offlineMode != null

        /**
         * A screen opened with isFromOffline gets the adding title and a back arrow; otherwise it
         * gets the medicine-cards title and a menu icon.
         */
        val title: Int = if (isFromOffline) R.string.adding_citizen else R.string.medicine_cards

        val nIcon: Int = if (isFromOffline) R.drawable.ic_baseline_arrow_back_24 else R.drawable.ic_baseline_menu_24
    }
}
