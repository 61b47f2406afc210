/*
 * Backs an act screen: it reads an act id, an editable flag and a person id from saved state and
 * asks the act repository to load that act once, at construction. After a successful load it
 * combines the act flow with the service form and category flows, and each emission writes the
 * act, its matched service form and its categories into the shared UI state. Load failures raise
 * the error counter and are reported as a dialog through the base class. A separate call opens or
 * closes a full-screen image.
 */
package ru.dorrodor.office.ui.acts.act

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.dorrodor.office.data.repositories.ActRepository
import ru.dorrodor.office.data.repositories.CategoryRepository
import ru.dorrodor.office.data.repositories.ServiceFormRepository
import ru.dorrodor.office.data.repositories.ServiceRepository
import ru.dorrodor.office.domain.models.act.ActWithDetailAndPerson
import ru.dorrodor.office.domain.models.act.Category
import ru.dorrodor.office.domain.models.act.QreWithType
import ru.dorrodor.office.domain.models.act.ServiceForm
import ru.dorrodor.office.ui.base.BaseViewModel
import ru.dorrodor.office.ui.base.ErrorNotifyType
import ru.dorrodor.office.ui.base.ViewStateBase
import ru.dorrodor.utils.datetime.toddMMYYYY
import timber.log.Timber
import java.util.UUID
import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel
import ru.dorrodor.office.data.di.DefaultDispatcher
import ru.dorrodor.office.data.di.IoDispatcher

@HiltViewModel
class ActViewModel @Inject constructor(
    private val actRepository: ActRepository,
    private val serviceFormRepository: ServiceFormRepository,
    private val categoryRepository: CategoryRepository,
    savedStateHandle: SavedStateHandle,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    override val serviceRepository: ServiceRepository,
    @DefaultDispatcher override val defaultDispatcher: CoroutineDispatcher
) : BaseViewModel<ActViewModel.ViewState>(serviceRepository, defaultDispatcher) {

    /**
     * Holds the running combined-flow collection so a repeated flowInit cancels the previous one
     * instead of adding a second collector.
     */
    private var job: Job? = null

    /**
     * Missing arguments fall back to a freshly generated UUID rather than null.
     */
    val id = savedStateHandle.get<UUID>("id") ?: UUID.randomUUID()
    val editable = savedStateHandle.get<Boolean>("editable") ?: false
    val personId = savedStateHandle.get<UUID>("personId") ?: UUID.randomUUID()

    data class ViewState(
        val act: ActWithDetailAndPerson? = null,
        val serviceForm: ServiceForm? = null,
        val categories: List<Category> = emptyList(),
        val editable: Boolean = false,
        val isLoad: Boolean = false,
        val uriFullImage: Uri? = null,
    ) : ViewStateBase() {
        // Derived display values default to empty strings or lists, so the screen gets no nulls
        // even before an act arrives.
        val dToolbarText = act?.actDate?.let { "От ${it.toddMMYYYY()}" } ?: ""
        val syncActs: List<QreWithType> = act?.questionnaires ?: emptyList()
        val dCommitteeText = act?.committee ?: ""
        val dServiceFormName = serviceForm?.name ?: ""
        val dResultText = act?.act?.result ?: ""
        val files = act?.files ?: emptyList()
        // Full-screen mode lasts exactly as long as a URI is set; setFullImage(null) turns it off.
        val isFullScreen = uriFullImage != null
    }

    override val viewState: ViewState
        get() = ViewState()

    init {
        loadAct(id)
    }

    private fun loadAct(id: UUID) {
        viewModelScope.launch(ioDispatcher) {
            // On failure the counter continues from its value before this attempt
            val previousErrorCounter = errorCounter
            val result = runCatching {
                // Resetting before the load leaves the counter at zero on success; after two
                // failed attempts, a third failure sets it to 3.
                errorCounter = 0
                _uiState.update { it.copy(isLoad = true, editable = editable) }
                actRepository.loadAct(id = id)
            }
            result.onFailure {
                errorCounter = previousErrorCounter + 1
                Timber.e(it.stackTraceToString())
            }

            // Flows are subscribed only after a successful load; launchIn does not wait for a
            // first emission, so isLoad is cleared right away.
            if (result.isSuccess) {
                flowInit(id = id)
                _uiState.update { it.copy(isLoad = false) }
                return@launch
            }

            result.exceptionOrNull()?.let {
                errorHandler(it, ErrorNotifyType.Dialog)
                _uiState.update { state -> state.copy(isLoad = false) }
                return@launch
            }
        }
    }

    private fun flowInit(id: UUID) {
        job?.cancel()
        job = combine(
            actRepository.getActWithDetailAndPersonFlowById(id = id),
            serviceFormRepository.serviceFormFlow,
            categoryRepository.categoriesFlow
        ) { person, serviceForms, categories ->
            val serviceForm = serviceForms.firstOrNull {
                // Only the first id in the act's service form list is matched; with a null act the
                // comparison is false, so serviceForm becomes null.
                person?.act?.serviceForms?.firstOrNull() == it.id
            }
            val actCategories = categories.filter {
                // The act's categories are keyed by category id; a null act or map makes this
                // false and yields an empty list.
                person?.act?.categories?.containsKey(it.id) == true
            }
            // Errors caught below are only logged, and the flow then completes, leaving the last
            // written state in place.
            _uiState.update { viewState ->
                viewState.copy(
                    act = person,
                    serviceForm = serviceForm,
                    categories = actCategories
                )
            }
        }.catch { e ->
            Timber.e(e.stackTraceToString())
        }.flowOn(defaultDispatcher)
            .launchIn(viewModelScope)
    }

    fun setFullImage(uri: Uri?) {
        viewModelScope.launch(defaultDispatcher) {
            _uiState.update { it.copy(uriFullImage = uri) }
        }
    }
}
