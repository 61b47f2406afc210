/*
 * Holds the screen state for editing a draft questionnaire. It loads the questionnaire with its
 * results once, asks the question repository to load its type, and publishes the answers grouped
 * into a map of tabs to sub-tabs. After a successful load it collects the draft's flow so later
 * emissions replace the grouped data. The answer methods only write to the draft repository, so
 * their effect reaches the state only through that flow.
 */
package ru.dorrodor.office.ui.acts.edit_questionnaire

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
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.dorrodor.office.data.repositories.QuestionRepository
import ru.dorrodor.office.data.repositories.ServiceRepository
import ru.dorrodor.office.data.repositories.draft.DraftQuestionnaireRepository
import ru.dorrodor.office.domain.models.act.SectionTab
import ru.dorrodor.office.domain.models.act.ui.QWAR
import ru.dorrodor.office.domain.models.act_draft.toGrouped
import ru.dorrodor.office.domain.models.act_draft.toQWARs
import ru.dorrodor.office.ui.base.BaseViewModel
import ru.dorrodor.office.ui.base.ErrorNotifyType
import ru.dorrodor.office.ui.base.ViewStateBase
import timber.log.Timber

@HiltViewModel
class EditQuestionnaireViewModel @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val questionRepository: QuestionRepository,
    private val draftQuestionnaireRepository: DraftQuestionnaireRepository,
    savedStateHandle: SavedStateHandle,
    override val serviceRepository: ServiceRepository,
    @DefaultDispatcher override val defaultDispatcher: CoroutineDispatcher,
) : BaseViewModel<EditQuestionnaireViewModel.ViewState>(
    serviceRepository,
    defaultDispatcher
) {

    private var job: Job? = null

    /**
     * If the navigation argument is missing, a fresh random id is used; every answer method below
     * writes against this same id.
     */
    private val qreId = savedStateHandle.get<UUID>("questionnaireId")
        ?: UUID.randomUUID()

    /**
     * Builds a new default state on every read, with empty data and loading off.
     */
    override val viewState: ViewState
        get() = ViewState()

    init {
        init(qreId)
    }


    /**
     * Public, so it can be called again after a failure; each call starts a new load and, on
     * success, a new flow collection.
     */
    fun init(qreId: UUID) {
        viewModelScope.launch(ioDispatcher) {
            // The counter is read before being reset so a failure can add to it: after two
            // failures it is 0 during the attempt and becomes 3 if this one fails too, while a
            // success leaves it at 0.
            val errorCount = errorCounter
            val result = try {
                errorCounter = 0
                _uiState.update { it.copy(isLoad = true) }
                val qre = draftQuestionnaireRepository.getQreWithResultsById(qreId)
                // The question type is loaded only when the questionnaire, its twq, the type and
                // its id are all non-null.
                qre?.twq?.type?.id?.let {
                    questionRepository.loadQuestion(it)
                }
                Result.success(qre)
            } catch (e: Throwable) {
                errorCounter = errorCount + 1
                Timber.e(e.stackTraceToString())
                Result.failure(e)
            }
            result.onSuccess { qre ->
                val data = qre?.toQWARs()?.toGrouped() ?: emptyMap()
                _uiState.update { it.copy(data = data, isLoad = false) }
                // The flow is keyed on the loaded record's own id, not on the id passed in.
                qre?.let { flowInit(it.qre.id) }
            }
            result.onFailure { e ->
                errorHandler(e, ErrorNotifyType.Dialog)
                _uiState.update { it.copy(isLoad = false) }
            }
        }
    }

    private fun flowInit(questionnaireId: UUID) {
        // Cancels any earlier collection so repeated loads don't leave several collectors updating
        // the state.
        job?.cancel()
        job = draftQuestionnaireRepository
            .getQreWithResultsFlowById(questionnaireId)
            .mapLatest {
                val data = it?.toQWARs()?.toGrouped() ?: emptyMap()
                // The loading flag is left as it is
                _uiState.update { state -> state.copy(data = data) }
            }
            .catch {
                Timber.e(it.stackTraceToString())
            }
            .flowOn(defaultDispatcher)
            .launchIn(viewModelScope)
    }

    /**
     * Runs on the default dispatcher and does not touch the UI state itself.
     */
    fun answerRadioButton(questionId: UUID, answerId: UUID, isChecked: Boolean) {
        viewModelScope.launch(defaultDispatcher) {
            draftQuestionnaireRepository.setAnswerRadioButton(
                qreId,
                questionId,
                answerId,
                isChecked
            )
        }
    }

    fun answerMultiCheckChange(questionId: UUID, answerId: UUID, isChecked: Boolean) {
        viewModelScope.launch(defaultDispatcher) {
            draftQuestionnaireRepository.setAnswerCheckBoxes(
                qreId,
                questionId,
                answerId,
                isChecked
            )
        }
    }

    /**
     * A null answer id is passed on unchanged.
     */
    fun answerTextChange(questionId: UUID, answerId: UUID?, text: String) {
        viewModelScope.launch(defaultDispatcher) {
            draftQuestionnaireRepository.setAnswerText(
                qreId,
                questionId,
                answerId,
                text
            )
        }
    }

    data class ViewState(
        val data: Map<SectionTab, Map<SectionTab, List<QWAR>>> = emptyMap(),
        val isLoad: Boolean = false,
    ) : ViewStateBase() {
        /**
         * True only with more than one top-level section; one section or none gives false.
         */
        val vTabs: Boolean
            get() = data.keys.size > 1
    }
}
