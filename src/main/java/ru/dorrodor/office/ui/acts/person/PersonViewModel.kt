/*
 * Backs a screen listing one person's acts. It reads the person's id, name and birth date from
 * saved state and loads that person's acts once, when created, on the IO dispatcher. A successful
 * load writes the acts into _uiState and then starts collecting the repository's act flow, so
 * later emissions replace the list, sorted newest first. Failures update the error counter, are
 * logged and go to errorHandler as a dialog. ViewState derives the filtered list and visibility
 * flags from its fields.
 */
package ru.dorrodor.office.ui.acts.person

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import java.util.UUID
import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel
import ru.dorrodor.office.data.di.DefaultDispatcher
import ru.dorrodor.office.data.di.IoDispatcher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.threeten.bp.ZoneOffset
import ru.dorrodor.office.data.repositories.ActRepository
import ru.dorrodor.office.data.repositories.ServiceRepository
import ru.dorrodor.office.domain.models.act.Act
import ru.dorrodor.office.ui.base.BaseViewModel
import ru.dorrodor.office.ui.base.ErrorNotifyType
import ru.dorrodor.office.ui.base.ViewStateBase
import timber.log.Timber

@HiltViewModel
class PersonViewModel @Inject constructor(
    private val actRepository: ActRepository,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    override val serviceRepository: ServiceRepository,
    savedStateHandle: SavedStateHandle,
    @DefaultDispatcher override val defaultDispatcher: CoroutineDispatcher
) : BaseViewModel<PersonViewModel.ViewState>(
    serviceRepository = serviceRepository,
    defaultDispatcher = defaultDispatcher
) {

    private var job: Job? = null

    /**
     * With no "id" in saved state a random UUID is used, which is then loaded and filtered against
     * like any other id.
     */
    val id = (savedStateHandle.get<UUID>("id") ?: UUID.randomUUID())

    private val fio: String = savedStateHandle.get<String>("fio") ?: ""
    private val birthDate: String = savedStateHandle.get<String>("birthDate") ?: ""

    init {
        loadActs(id)
    }

    /**
     * The getter builds a new default ViewState on each access; it does not read _uiState.
     */
    override val viewState get() = ViewState()

    private fun initFlow() {

        // Cancelling the previous job keeps at most one collector writing to _uiState.
        job?.cancel()
        job = actRepository
            .actFlow
            .map { acts -> _uiState.update { oldValue -> oldValue.copy(acts = acts.sortedByDescending { it.date?.toEpochSecond(ZoneOffset.UTC) }) } }
            .catch { e -> Timber.e(e.stackTraceToString()) }
            .flowOn(defaultDispatcher)
            .launchIn(viewModelScope)
    }

    private fun loadActs(personId: UUID) {

        viewModelScope.launch(ioDispatcher) {

            // On failure the counter continues from the value it had before this attempt
            val errorCount = errorCounter

            runCatching {

                // Reset before the attempt: a counter of 2 is captured, set to 0, and becomes 3 if
                // the attempt fails.
                errorCounter = 0

                _uiState.update { oldValue ->
                    oldValue.copy(
                        fio = fio,
                        birthDate = birthDate,
                        personId = personId,
                        isLoad = true
                    )
                }

                actRepository.loadActs(personId)

            }.onFailure {
                errorCounter = errorCount + 1
                Timber.e(it.stackTraceToString())
            }.onSuccess { acts ->
                _uiState.update { oldValue -> oldValue.copy(acts = acts, isLoad = false) }
                initFlow()
            }.onFailure {
                // Both onFailure blocks run in order, so the counter and log are updated before
                // the dialog and before isLoad is cleared.
                errorHandler(t = it, errorType = ErrorNotifyType.Dialog)
                _uiState.update { oldValue -> oldValue.copy(isLoad = false) }
            }
        }
    }

    data class ViewState(
        val acts: List<Act> = listOf(),
        val fio: String = "",
        val birthDate: String = "",
        val personId: UUID? = null,
        val isLoad: Boolean = true
    ) : ViewStateBase() {
        /**
         * Computed once per instance, so each copy re-filters; a null personId yields an empty
         * list.
         */
        val actForPerson: List<Act> = if (personId != null) acts.filter { it.personId == personId } else listOf()
        val vList: Boolean = actForPerson.isNotEmpty()
        /**
         * True only after loading ends with no act for this person.
         */
        val vEmptyText: Boolean = isLoad.not() && actForPerson.isEmpty()
    }

}
