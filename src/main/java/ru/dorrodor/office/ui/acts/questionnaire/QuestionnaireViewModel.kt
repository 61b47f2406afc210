/*
 * Loads one questionnaire with its results, plus the questions for its type, and publishes both
 * through the base class's UI state. The id is read from the SavedStateHandle under "id", and one
 * load starts from init on the IO dispatcher. The load sets isLoad to true and clears it on
 * success and on failure. On failure it raises the shared errorCounter, logs the stack trace and
 * passes the error to errorHandler as a dialog.
 */
package ru.dorrodor.office.ui.acts.questionnaire

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import java.util.UUID
import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel
import ru.dorrodor.office.data.di.DefaultDispatcher
import ru.dorrodor.office.data.di.IoDispatcher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.dorrodor.office.data.repositories.ActRepository
import ru.dorrodor.office.data.repositories.QuestionRepository
import ru.dorrodor.office.data.repositories.ServiceRepository
import ru.dorrodor.office.domain.models.act.QuestionWithAnswers
import ru.dorrodor.office.domain.models.act_common.IQreWithResults
import ru.dorrodor.office.domain.models.act_common.IQuestionResult
import ru.dorrodor.office.ui.base.BaseViewModel
import ru.dorrodor.office.ui.base.ErrorNotifyType
import ru.dorrodor.office.ui.base.ViewStateBase
import timber.log.Timber

@HiltViewModel
class QuestionnaireViewModel @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val questionRepository: QuestionRepository,
    private val actRepository: ActRepository,
    savedStateHandle: SavedStateHandle,
    override val serviceRepository: ServiceRepository,
    @DefaultDispatcher override val defaultDispatcher: CoroutineDispatcher,
) : BaseViewModel<QuestionnaireViewModel.ViewState>(serviceRepository, defaultDispatcher){
    data class ViewState(
        val questionnaire: IQreWithResults? = null,
        val questions: List<QuestionWithAnswers> = listOf(),
        val isLoad: Boolean = false,
    ): ViewStateBase(){
        /**
         * Flattens each result entry to its inner result; when the questionnaire or its results is
         * null, this is an empty list.
         */
        val results: List<IQuestionResult> = this.questionnaire?.results?.map { it.result } ?: listOf()
    }

    /**
     * With no "id" in the handle, a fresh random UUID is used, so construction never fails on a
     * missing argument.
     */
    private val id: UUID = savedStateHandle["id"] ?: UUID.randomUUID()

    init {
        init(id)
    }

    /**
     * Each read builds a new default ViewState: no questionnaire, empty questions and isLoad
     * false.
     */
    override val viewState: ViewState
        get() = ViewState()

    private fun init(qreId: UUID) {
        viewModelScope.launch(ioDispatcher) {
            // Keeps the count from before this attempt. Success leaves the counter at 0, and a
            // failure sets it to one more than before, for example 2 becomes 3.
            val previousErrorCounter = errorCounter
            val result = try {
                errorCounter = 0
                _uiState.update { it.copy(isLoad = true) }

                val questionnaire = actRepository.getQreWithResultsById(qreId)
                // Questions load only when questionnaire, twq, type and id are all non-null.
                // Otherwise the list is empty, so a missing questionnaire yields (null, empty
                // list) as a success.
                val questions = questionnaire?.twq?.type?.id?.let { questionRepository.loadQuestion(it) } ?: listOf()

                Result.success(questionnaire to questions)
            } catch (e: Throwable) {
                errorCounter = previousErrorCounter + 1
                Timber.e(e.stackTraceToString())
                Result.failure(e)
            }

            result.onSuccess { (questionnaire, questions) ->
                _uiState.update { it.copy(questionnaire = questionnaire, questions = questions, isLoad = false) }
            }
            // errorHandler runs before isLoad is cleared, so the loading flag stays set while the
            // error is reported.
            result.onFailure { e ->
                errorHandler(e, ErrorNotifyType.Dialog)
                _uiState.update { it.copy(isLoad = false) }
            }
        }
    }
}
