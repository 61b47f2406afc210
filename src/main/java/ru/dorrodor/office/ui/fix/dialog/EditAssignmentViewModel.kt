/*
 * Loads the diary of the plan whose id arrives under "id". A one-off coroutine reads the plan and
 * flattens its assignments into rows. At the same time, a repository flow keeps the stored results
 * up to date. Both write into the shared uiState that EditAssignmentBody reads, and addResult
 * writes one attribute value back through the repository.
 */
package ru.dorrodor.office.ui.fix.dialog

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.dorrodor.office.data.repositories.DiaryRepository
import ru.dorrodor.office.data.repositories.ServiceRepository
import ru.dorrodor.office.domain.models.schedule.diary.AssignmentAttributeType
import ru.dorrodor.office.domain.models.schedule.diary.result.AttributeResult
import ru.dorrodor.office.ui.base.BaseViewModel
import ru.dorrodor.office.ui.base.ErrorNotifyType
import ru.dorrodor.office.ui.base.ViewStateBase
import ru.dorrodor.office.ui.fix.AssignmentViewData
import ru.dorrodor.office.ui.fix.toAssignmentViewData
import timber.log.Timber

/**
 * The diary of one plan: its assignments as rows, and the results stored for it.
 */
@HiltViewModel
class EditAssignmentViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val ioDispatcher: CoroutineDispatcher,
    private val diaryRepository: DiaryRepository,
    override val serviceRepository: ServiceRepository,
    override val defaultDispatcher: CoroutineDispatcher
) : BaseViewModel<EditAssignmentViewModel.ViewState>(serviceRepository, defaultDispatcher) {

    /**
     * The plan id, passed to the dialog as "id".
     */
    private val planId: UUID = requireNotNull(savedStateHandle.get<UUID>("id"))

    /**
     * A getter, so each read builds a new ViewState with both lists empty.
     */
    override val viewState get() = ViewState()

    init {
        viewModelScope.launch(ioDispatcher) {
            // A failed load is reported in a dialog and the rows stay empty; a null plan or null
            // assignments also gives no rows.
            runCatching { diaryRepository.getPlanWithDiary(planId) }
                .onSuccess { plan ->
                    _uiState.update {
                        it.copy(assignments = plan?.assignments?.toAssignmentViewData() ?: listOf())
                    }
                }
                .onFailure { errorHandler(it, ErrorNotifyType.Dialog, true) }
        }
        // Runs alongside the plan load, so results may arrive before the rows do. The body keys
        // its remembered text on whether results are empty, so late results still fill the fields.
        // An error only gets logged and ends the collection, so later result changes are no longer
        // received.
        diaryRepository.getResultForPlanFlow(planId)
            .onEach { results -> _uiState.update { it.copy(results = results) } }
            .catch { error -> Timber.e(error.stackTraceToString()) }
            .flowOn(ioDispatcher)
            .launchIn(viewModelScope)
    }

    /**
     * Stores the value of attribute [id] of assignment [listId] for this plan.
     */
    fun addResult(listId: UUID, id: UUID, type: AssignmentAttributeType, value: String?) {
        viewModelScope.launch(ioDispatcher) {
            // Example: setting attribute A of assignment X to "Да" stores AttributeResult(A,
            // planId, X, BOOL, "Да"). A failure shows a message rather than a dialog.
            runCatching { diaryRepository.addResult(AttributeResult(id, planId, listId, type, value)) }
                .onFailure { errorHandler(it, ErrorNotifyType.Message) }
        }
    }

    /**
     * Rows are paired with results by attribute id and assignment id in dResult.
     */
    data class ViewState(
        val assignments: List<AssignmentViewData> = listOf(),
        val results: List<AttributeResult> = listOf()
    ) : ViewStateBase()
}
