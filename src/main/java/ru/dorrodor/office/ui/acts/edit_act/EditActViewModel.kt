/*
 * Backs the screen for creating or editing an inspection act, which is always edited through a
 * local draft and only sent on save. Startup reads the act and person ids from saved state, loads
 * reference lists and then either asks about an existing draft or creates one. Once a draft id is
 * settled, initFullActFlow joins the draft's live data with the questionnaire types into the ui
 * state, and every edit method writes to the draft repository rather than to that state. Saving
 * checks the total attachment size first, then uploads and reports the result through
 * eventChannel.
 */
package ru.dorrodor.office.ui.acts.edit_act

import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel
import ru.dorrodor.office.data.di.DefaultDispatcher
import ru.dorrodor.office.data.di.IoDispatcher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDateTime
import ru.dorrodor.office.data.repositories.ActRepository
import ru.dorrodor.office.data.repositories.CategoryRepository
import ru.dorrodor.office.data.repositories.QuestionnaireTypeRepository
import ru.dorrodor.office.data.repositories.ServiceFormRepository
import ru.dorrodor.office.data.repositories.ServiceRepository
import ru.dorrodor.office.data.repositories.draft.DraftActRepository
import ru.dorrodor.office.data.repositories.draft.DraftQuestionnaireRepository
import ru.dorrodor.office.data.utils.toReadableFileSize
import ru.dorrodor.office.domain.models.act.Category
import ru.dorrodor.office.domain.models.act.QuestionnaireType
import ru.dorrodor.office.domain.models.act.ServiceForm
import ru.dorrodor.office.domain.models.act_common.getDataAct
import ru.dorrodor.office.domain.models.act_common.getHashData
import ru.dorrodor.office.domain.models.act_draft.DraftFullAct
import ru.dorrodor.office.domain.models.act_draft.DraftQuestionnaire
import ru.dorrodor.office.domain.models.file.UploadFileStatus
import ru.dorrodor.office.ui.base.BaseViewModel
import ru.dorrodor.office.ui.base.ErrorNotifyType
import ru.dorrodor.office.ui.base.EventBase
import ru.dorrodor.office.ui.base.ViewStateBase
import ru.dorrodor.office.ui.compose.search.SearchData
import ru.dorrodor.utils.datetime.toddMMYYYY
import timber.log.Timber
import java.util.UUID

@HiltViewModel
class EditActViewModel @Inject constructor(
    private val actRepository: ActRepository,
    private val draftActRepository: DraftActRepository,
    savedStateHandle: SavedStateHandle,
    private val qreRepository: QuestionnaireTypeRepository,
    private val draftQreRepository: DraftQuestionnaireRepository,
    private val serviceFormRepository: ServiceFormRepository,
    private val categoryRepository: CategoryRepository,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    override val serviceRepository: ServiceRepository,
    @DefaultDispatcher override val defaultDispatcher: CoroutineDispatcher
) : BaseViewModel<EditActViewModel.ViewState>(serviceRepository, defaultDispatcher) {

    /**
     * Handle for the one running draft collection; initFullActFlow cancels it before starting
     * another, so two drafts never feed the state at once.
     */
    private var job: Job? = null


    /**
     * Both ids come from saved state; a null id means a new act, and a null personId skips startup
     * entirely.
     */
    private val id: UUID? = savedStateHandle["id"]
    private val personId: UUID? = savedStateHandle["personId"]

    /**
     * Text-field values kept as Compose state outside the ui state, so typing updates the screen
     * at once while the draft write runs in the background.
     */
    var committee: String by mutableStateOf("")
        private set
    var result: String by mutableStateOf("")
        private set

    init {
        if (personId != null) init(id, personId)
    }

    /**
     * Returns a new default ViewState on every read.
     */
    override val viewState: ViewState get() = ViewState()

    data class ViewState(
        val id: UUID? = null,
        val personId: UUID? = null,
        val act: DraftFullAct? = null,
        val hashSyncAct: Int? = null,
        val forms: List<ServiceForm> = emptyList(),
        val categories: List<Category> = emptyList(),
        val qTypes: List<QuestionnaireType> = emptyList(),
        val search: SearchData = SearchData(),
        val uriFullImage: Uri? = null,
        val isLoad: Boolean = false
    ) : ViewStateBase() {
        // isNew depends only on the id stored in state, which init writes only after its loads
        // succeed; until then it reads true.
        val isNew = id == null
        val isSync = act?.act?.isSync ?: false
        val dTitle = if (isNew) "Новое обследование" else "Обследование"
        val date = act?.act?.date ?: LocalDateTime.now()
        val dSubtitle = "От ${date.toddMMYYYY()}"
        val isFullScreen = uriFullImage != null

        val questionnaires = act?.questionnaires ?: emptyList()
        val files = act?.files ?: emptyList()
        // Matches only the first service form id on the act; applyForm always stores a single-item
        // list.
        val selectedServiceForm = forms.firstOrNull { it.id == act?.act?.serviceForms?.firstOrNull() }
        // An existing act can only be saved when it differs from the last synced version
        val isValid = if (isNew || act?.getDataAct()?.getHashData() != hashSyncAct) act?.isValid ?: false else false
        val attachmentsSize: Int
            get() = files.sumOf { it.size ?: 0 }
        val categoriesText: String
            get() = categories
                .filter { act?.act?.categories?.keys?.contains(it.id) == true }
                .joinToString("\n-----\n") { it.name }
    }

    sealed class Event : EventBase() {
        data class ShowDraftDialog(val id: UUID) : Event()
        data class ShowRemoveQuestionnaire(val id: UUID) : Event()
        data class ShowCategories(val actId: UUID) : Event()
        object BackToPerson : Event()
    }

    /**
     * On failure the error counter becomes its earlier value plus one and the draft branch below
     * is skipped; on success the counter stays reset to 0.
     */
    private fun init(id: UUID?, personId: UUID) = viewModelScope.launch(ioDispatcher) {
        val previousErrorCounter = errorCounter
        val initResult = try {
            errorCounter = 0
            // Hash of the act as last synced, or null for a new act.
            val hashSyncAct = id?.let {
                actRepository.getFullAct(id)
            }?.getDataAct()?.getHashData()
            val forms = serviceFormRepository.getServiceForms()
            val categories = categoryRepository.getCategories()
            _uiState.update { it.copy(id = id, personId = personId, hashSyncAct = hashSyncAct, forms = forms, categories = categories) }
            Result.success(Unit)
        } catch (e: Throwable) {
            errorCounter = previousErrorCounter + 1
            Timber.e(e.stackTraceToString())
            Result.failure(e)
        }
        initResult.onSuccess {
            if (id == null) {
                // A new act reuses no draft silently: if an unfinished one with content exists,
                // the user is asked and the flow is not started until acceptRepair or
                // cancelRepair.
                val draftActId = draftActRepository.getNewAndNotEmptyDraft()
                if (draftActId != null) {
                    eventChannel.send(Event.ShowDraftDialog(draftActId))
                    return@onSuccess
                }
                // The fresh draft gets a random id, which the draft flow then follows.
                val newId = UUID.randomUUID()
                draftActRepository.createNewDraft(newId, personId)
                initFullActFlow(newId)
                return@onSuccess
            }

            // For an existing act, a draft that differs from the stored act triggers the same
            // question, this time with the act's own id.
            val draftAct = draftActRepository.getNotSameAsActDraft(id)
            if (draftAct != null) {
                eventChannel.send(Event.ShowDraftDialog(id))
                return@onSuccess
            }

            draftActRepository.createAndGetDraft(id)
            initFullActFlow(id)
        }
    }

    private fun initFullActFlow(id: UUID) {
        job?.cancel()

        job = combine(
            draftActRepository.getFullActFlow(id),
            qreRepository.qreTypesFlow
        ) { act, qTypes ->
            if (committee.isBlank()) committee = act?.committee ?: ""
            if (result.isBlank()) result = act?.act?.result ?: ""
            // Questionnaire types already attached to the act are removed, so showSearch offers
            // only types not yet used.
            _uiState.update { it.copy(act = act, qTypes = qTypes.filter { qre -> act?.qreIds?.contains(qre.id) != true }) }
        }
            .catch { Timber.e(it.stackTraceToString()) }
            .flowOn(defaultDispatcher)
            .launchIn(this.viewModelScope)
    }

    fun acceptRepair(id: UUID) {
        viewModelScope.launch(defaultDispatcher) {
            // Keeps the existing draft as it is and starts showing it.
            initFullActFlow(id)
        }
    }

    fun cancelRepair(id: UUID) {
        viewModelScope.launch(defaultDispatcher) {
            // State is read before the flow starts because isNew and personId decide how the draft
            // is recreated.
            val oldState = _uiState.value
            initFullActFlow(id)

            if (!oldState.isNew) {
                // For an existing act the draft is rebuilt from the act.
                draftActRepository.createAndGetDraft(id)
                return@launch
            }

            oldState.personId?.let {
                // For a new act the draft is recreated under the same id, so the flow started
                // above keeps tracking it.
                draftActRepository.createNewDraft(id, it)
            }
        }
    }

    fun showCategories() {
        viewModelScope.launch(defaultDispatcher) {
            val actId = _uiState.value.act?.act?.id ?: return@launch
            eventChannel.send(Event.ShowCategories(actId))
        }
    }

    /**
     * Local text changes even before a draft is loaded; the write is skipped while no act id
     * exists.
     */
    fun updateCommittee(text: String) {
        committee = text
        viewModelScope.launch(defaultDispatcher) {
            val draftActId = _uiState.value.act?.act?.id ?: return@launch
            draftActRepository.updateCommittee(text, draftActId)
        }
    }

    fun applyForm(serviceForm: ServiceForm) {
        viewModelScope.launch(ioDispatcher) {
            val draftActId = _uiState.value.act?.act?.id ?: return@launch
            // Replaces every service form on the draft with this single one.
            draftActRepository.updateServiceForm(listOf(serviceForm.id), draftActId)
        }
    }

    fun updateResult(text: String) {
        result = text
        viewModelScope.launch(defaultDispatcher) {
            val draftActId = _uiState.value.act?.act?.id ?: return@launch
            draftActRepository.updateResult(text, draftActId)
        }
    }

    private fun saveAct() = viewModelScope.launch(defaultDispatcher) {
        // Reads the id from the act wrapper itself, while the other methods use the id of the
        // inner act.
        val draftActId = _uiState.value.act?.id
        _uiState.update { it.copy(isLoad = true) }
        if (draftActId == null) return@launch


        actRepository.saveAct(draftActId).onSuccess { status ->
            _uiState.update { it.copy(isLoad = false) }
            when (status) {
                is UploadFileStatus.Error ->
                    eventChannel.send(EventBase.Dialog("При выгрузке файлов произошла ошибка", null, true))
                is UploadFileStatus.Partially ->
                    eventChannel.send(EventBase.Dialog("Не все файлы удалось отправить", null, true))
                is UploadFileStatus.Success ->
                    eventChannel.send(Event.BackToPerson)
            }
        }.onFailure {
            // On failure the screen still returns to the person before the error is shown.
            eventChannel.send(Event.BackToPerson)
            errorHandler(it, ErrorNotifyType.Dialog)
            _uiState.update { it.copy(isLoad = false) }
        }
    }

    fun validateAttachmentsSizeThenSave() {
        viewModelScope.launch(ioDispatcher) {
            // Sum of file sizes from the current state, not read again from storage.
            val attachmentsSize = _uiState.value.attachmentsSize

            // 50 MB
            if (attachmentsSize <= 52428800) {
                saveAct()
            } else {
                val message = EventBase.Message("Превышен лимит на размер приложенных файлов. Текущий размер вложений: ${attachmentsSize.toReadableFileSize()}")
                eventChannel.send(message)
            }
        }
    }

    fun fetchFiles(paths: List<Uri>) {
        viewModelScope.launch(ioDispatcher) {
            val draftActId = _uiState.value.act?.act?.id ?: return@launch
            draftActRepository.fetchFilesRoot(draftActId, paths)
        }
    }

    fun removeFile(id: UUID) {
        viewModelScope.launch(ioDispatcher) {
            // Takes a file id, not the act id, so it works even before the act is loaded.
            draftActRepository.removeFilesRoot(id)
        }
    }

    fun applyRemoveQuestionnaire(id: UUID) {
        viewModelScope.launch(ioDispatcher) {
            // Only asks for confirmation; removeQuestionnaire does the deletion.
            eventChannel.send(Event.ShowRemoveQuestionnaire(id))
        }
    }

    fun removeQuestionnaire(id: UUID) {
        viewModelScope.launch(ioDispatcher) {
            draftQreRepository.removeQre(id)
        }
    }

    fun setFullImage(uri: Uri?) {
        viewModelScope.launch(defaultDispatcher) {
            _uiState.update { it.copy(uriFullImage = uri) }
        }
    }

    fun showSearch() {
        viewModelScope.launch(defaultDispatcher) {
            _uiState.update {
                it.copy(
                    search = SearchData(
                        items = it.qTypes,
                        show = true,
                        title = "Выберите вид анкеты",
                        selected = emptySet(),
                        isSingle = true
                    )
                )
            }
        }
    }

    fun setSearch(data: SearchData) {
        viewModelScope.launch(defaultDispatcher) {
            val draftActId = _uiState.value.act?.id
            // Only the first selected item is used, and only if it is a QuestionnaireType.
            val qType = data.selected.firstOrNull() as? QuestionnaireType
            if (draftActId != null && qType != null) {
                val qId = UUID.randomUUID()
                // Each added questionnaire gets a new random id and is linked to the current draft
                // act.
                val question = DraftQuestionnaire(draftActId, qId, null, qType.id, true, false)
                draftQreRepository.fetchQuestionnaires(listOf(question))
            }
            // Search is hidden whether or not anything was added, and the returned selection is
            // kept in state.
            _uiState.update { it.copy(search = data.copy(show = false)) }
        }
    }
}
