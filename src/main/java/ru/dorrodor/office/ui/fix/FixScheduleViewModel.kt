/*
 * Backs a screen that records a fix of a schedule: it loads a schedule with its plans and stored
 * diary results, lets the user set begin and end times, check plans, attach files and pick urgent
 * services, then gets a location and saves. Loading starts from the "id" in SavedStateHandle:
 * `init` fills `_uiState`, starts a flow that keeps plan results current, and sends `StartGeo`.
 * Saving runs `validateAttachmentsSize`, then `getCurrentLocation`, whose callbacks open the save
 * dialog, then `save`. The fix is written first, and for a social action the diary and urgent
 * services follow. Every change goes through `_uiState.update`, and each tracked operation resets
 * `errorCounter` to 0, or sets it to the previous value plus one on failure.
 */
package ru.dorrodor.office.ui.fix

import android.location.Location
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import ru.dorrodor.geobase.ILocationService
import ru.dorrodor.office.R
import ru.dorrodor.office.data.repositories.ActRepository
import ru.dorrodor.office.data.repositories.DiaryRepository
import ru.dorrodor.office.data.repositories.FixRepository
import ru.dorrodor.office.data.repositories.OrganizationServiceRepository
import ru.dorrodor.office.data.repositories.SchedulesRepository
import ru.dorrodor.office.data.repositories.ServiceRepository
import ru.dorrodor.office.data.repositories.stories.OfflineModeStore
import ru.dorrodor.office.data.repositories.stories.ParametersStore
import ru.dorrodor.office.data.utils.toHmm
import ru.dorrodor.office.data.utils.toReadableFileSize
import ru.dorrodor.office.domain.models.WorkAction
import ru.dorrodor.office.domain.models.file.FileFix
import ru.dorrodor.office.domain.models.fix.Fix
import ru.dorrodor.office.domain.models.fix.FixWithItems
import ru.dorrodor.office.domain.models.fix.organization.OrganizationServiceFix
import ru.dorrodor.office.domain.models.fix.ui.IVFixItem
import ru.dorrodor.office.domain.models.fix.ui.VOrganizationFixItem
import ru.dorrodor.office.domain.models.fix.ui.VPlanItem
import ru.dorrodor.office.domain.models.fix.ui.replace
import ru.dorrodor.office.domain.models.fix.ui.toFixItemAndFiles
import ru.dorrodor.office.domain.models.fix.ui.toUrgentService
import ru.dorrodor.office.domain.models.schedule.OrganizationService
import ru.dorrodor.office.domain.models.schedule.ScheduleWithPlansAndDiary
import ru.dorrodor.office.domain.models.schedule.diary.result.AttributeResult
import ru.dorrodor.office.domain.models.schedule.plan.toVPlanItem
import ru.dorrodor.office.domain.models.schedule.toVOrganizationFixItem
import ru.dorrodor.office.ui.base.ErrorNotifyType
import ru.dorrodor.office.ui.base.EventBase
import ru.dorrodor.office.ui.base.ViewStateBase
import ru.dorrodor.office.ui.base.geo.BaseGeoViewModel
import ru.dorrodor.office.ui.base.geo.GeoHelper
import ru.dorrodor.office.ui.compose.search.SearchData
import timber.log.Timber

/**
 * Saving and the attachment check run on `ioDispatcher`, and state changes and loading run on
 * `defaultDispatcher`. `geoHelper`, `serviceRepository` and `defaultDispatcher` are also handed to
 * `BaseGeoViewModel`.
 */
@HiltViewModel
class FixScheduleViewModel @Inject constructor(
    private val actRepository: ActRepository,
    private val parametersStore: ParametersStore,
    private val schedulesRepository: SchedulesRepository,
    private val fixRepository: FixRepository,
    private val locationService: ILocationService,
    private val savedStateHandle: SavedStateHandle,
    private val offlineModeStore: OfflineModeStore,
    private val orgServiceRepository: OrganizationServiceRepository,
    private val ioDispatcher: CoroutineDispatcher,
    private val diaryRepository: DiaryRepository,
    override val geoHelper: GeoHelper,
    override val serviceRepository: ServiceRepository,
    override val defaultDispatcher: CoroutineDispatcher
) : BaseGeoViewModel<FixScheduleViewModel.ViewState>(geoHelper, serviceRepository, defaultDispatcher) {

    /**
     * Holds the item that picked files will be attached to. It is set by `saveCurrentItemForFile`
     * and read by `onAddFile`, and while it is null `onAddFile` adds nothing.
     */
    private var currentItemForFile: IVFixItem? = null
    /**
     * Keeps the running result-flow collection so that a repeated `initResultFlow` cancels the old
     * one first and only one collector writes plan results.
     */
    private var job: Job? = null

    init {
        viewModelScope.launch(defaultDispatcher) {
            // Without an "id" nothing is loaded, and the state keeps its defaults.
            val id = savedStateHandle.get<UUID>("id")
            if(id != null) {
                init(id)
            }
        }
    }

    /**
     * Returns a new default `ViewState` on every read.
     */
    override val viewState get() = ViewState()

    /**
     * Builds a full `ViewState` inside `runCatching`, then copies only the loaded fields into the
     * current state, so `comment`, `orgItems` and `search` keep their values. The plan ids travel
     * in the pair so the flow can be started after the update.
     */
    suspend fun init(id: UUID) {
        // Success leaves the counter at 0, and a failure sets it to the saved value plus one. For
        // example, two failed loads in a row give 1, then 2.
        val previousErrorCounter = errorCounter
        runCatching {
            errorCounter = 0
            val schedule = schedulesRepository.getScheduleWithPlansAndDiary(id)

            // Список планов
            val planItems = schedule?.plans?.map { assign ->
                assign.toVPlanItem(parametersStore.parameters.isEnterTotalVolume)
            } ?: emptyList()

            // Список ид планов для запуска флоу
            val planIds = schedule?.plans?.map { assign -> assign.plan.id } ?: emptyList()

            // Binds the stored results once up front, so the first state already shows them before
            // the flow emits.
            val results = bindResults(diaryRepository.getResultForPlans(planIds), planItems)

            // Only the time of day is kept here, and `toFixWithItems` takes the date back from
            // `localBeginDate`.
            val begin = schedule?.localBeginDate?.toLocalTime()
            val end = schedule?.localEndDate?.toLocalTime()

            val isEnterTotalVolume = parametersStore.parameters.isEnterTotalVolume
            val isOffline = offlineModeStore.isActivate()
            ViewState(
                schedule = schedule,
                begin = begin,
                end = end,
                planItems = results,
                isEnterTotalVolume = isEnterTotalVolume,
                isOffline = isOffline
            ) to planIds
        }.onFailure {
            // On failure this branch runs, `onSuccess` is skipped, and the last `onFailure` passes
            // the error to `errorHandler` with the extra `true` flag.
            errorCounter = previousErrorCounter + 1
            Timber.e(it.stackTraceToString())
        }
        .onSuccess { (viewState, planIds) ->
            _uiState.update {
                it.copy(
                    schedule = viewState.schedule,
                    begin = viewState.begin,
                    end = viewState.end,
                    planItems = viewState.planItems,
                    isEnterTotalVolume = viewState.isEnterTotalVolume,
                    isOffline = viewState.isOffline
                )
            }
            // Started only after `planItems` is in state, because each emission binds results into
            // `state.planItems`.
            initResultFlow(planIds)
            // Sent last, only after the state and the result flow are in place.
            eventChannel.send(Event.StartGeo)
        }
        .onFailure { errorHandler(it, ErrorNotifyType.Dialog, true) }
    }

    private fun initResultFlow(planIds: List<UUID>) {
        job?.cancel()
        // `mapLatest` and `update` together regroup each emitted list into the current plan items.
        // `catch` logs an error and ends the collection, so results stop refreshing until `init`
        // runs again.
        job = diaryRepository.getResultForPlansFlow(planIds)
            .mapLatest { flowResults ->
                _uiState.update { state ->
                    val results = bindResults(flowResults, state.planItems)
                    return@update state.copy(planItems = results)
                }
            }
            .catch { error ->
                Timber.e(error.stackTraceToString())
            }
            .flowOn(defaultDispatcher)
            .launchIn(viewModelScope)
    }

    /**
     * A null end counts as `LocalTime.MAX`, so any begin passes. Both error texts come from the
     * same check, so both are set or both cleared. Begin 10:00 with end 09:00 sets both, and a
     * null begin clears both.
     */
    fun setBegin(begin: LocalTime?) {
        viewModelScope.launch(defaultDispatcher) {
            _uiState.update { viewState ->
                val beginTimeError = begin?.let {
                    return@let if(it.isAfter(viewState.end ?: LocalTime.MAX)) {
                        "Время начала больше времени окончания"
                    } else null
                }
                val endTimeError = begin?.let {
                    return@let if(it.isAfter(viewState.end ?: LocalTime.MAX)) {
                        "Время окончания меньше времени начала"
                    } else null
                }
                return@update viewState.copy(
                    begin = begin,
                    beginTimeError = beginTimeError,
                    endTimeError = endTimeError
                )
            }
        }
    }

    /**
     * A null begin counts as `LocalTime.MIN`. End 08:00 with begin 09:00 sets both errors, while
     * equal times give no error, which matches `isRangeValid`.
     */
    fun setEnd(end: LocalTime?) {
        viewModelScope.launch(defaultDispatcher) {
            _uiState.update {  viewState ->
                val beginTimeError = end?.let {
                    return@let if(it.isBefore(viewState.begin ?: LocalTime.MIN)) {
                        "Время начала больше времени окончания"
                    } else {
                        null
                    }
                }
                val endTimeError = end?.let {
                    return@let if(it.isBefore(viewState.begin ?: LocalTime.MIN)) {
                        "Время окончания меньше времени начала"
                    } else null
                }
                return@update viewState.copy(
                    end = end,
                    beginTimeError = beginTimeError,
                    endTimeError = endTimeError
                )
            }
        }
    }

    /**
     * The item is routed to the list matching its type. Any other `IVFixItem` subtype leaves the
     * state unchanged.
     */
    fun onChangeList(item: IVFixItem) {
        viewModelScope.launch(defaultDispatcher) {
            _uiState.update { viewState ->
                when (item) {
                    is VPlanItem -> viewState.copy(planItems = viewState.planItems.replace(item) as List<VPlanItem>)
                    is VOrganizationFixItem -> viewState.copy(orgItems = viewState.orgItems.replace(item) as List<VOrganizationFixItem>)
                    else -> viewState
                }
            }
        }
    }

    /**
     * Must be called before the file picker returns, because `onAddFile` reads this field and not
     * the picked item.
     */
    fun saveCurrentItemForFile(item: IVFixItem) {
        currentItemForFile = item
    }

    /**
     * Each Uri becomes a `FileFix` with a new random id, the item's id as parent, an empty
     * description, the same Uri for preview and data, and `isSync` false. The new files are
     * appended to the item's existing files and stored through `onChangeList`. A failing name or
     * size lookup goes to `errorHandler`.
     */
    fun onAddFile(list: List<Uri>) {
        viewModelScope.launch(defaultDispatcher) {
            runCatching {
                val item = currentItemForFile
                if (item != null) {
                    val files = list.map { uri ->
                        val name = actRepository.getName(uri)
                        val size = actRepository.getSize(uri)
                        FileFix(
                            id = UUID.randomUUID(),
                            fixItemParentId = item.id,
                            name = name,
                            description = "",
                            size = size,
                            uriPreview = uri,
                            uriData = uri,
                            isSync = false
                        )
                    }
                    onChangeList(item.setFiles(item.files + files))
                }
            }
                .onFailure { errorHandler(it, ErrorNotifyType.Dialog) }
        }
    }

    /**
     * Every outcome ends with `isGettingGeo` cleared and the save dialog shown: a successful
     * `Result` gives the coordinates, and a failed `Result` or a thrown error gives the
     * without-geo text. A thrown error also increments the counter and reaches `errorHandler`.
     */
    private fun getCurrentLocation() {
        viewModelScope.launch(defaultDispatcher) {
            val previousErrorCounter = errorCounter
            runCatching {
                errorCounter = 0
                _uiState.update { viewState -> viewState.copy(isGettingGeo = true) }
                locationService.getCurrentLocation()
            }.onFailure {
                errorCounter = previousErrorCounter + 1
                Timber.e(it.stackTraceToString())
            }.onSuccess { locationResult ->
                Timber.d(locationResult.toString())
                if (locationResult.isSuccess) {
                    callbackOnSuccessGetLocation(locationResult.getOrThrow())
                }
                if (locationResult.isFailure) {
                    callbackOnFailureGetLocation()
                }
            }.onFailure { throwable ->
                callbackOnFailureGetLocation()
                errorHandler(throwable, ErrorNotifyType.Dialog)
            }
        }
    }

    /**
     * Stores the coordinates that `toFixWithItems` puts into the fix, and picks the normal save
     * text.
     */
    private fun callbackOnSuccessGetLocation(locationResult: Location) {
        viewModelScope.launch(defaultDispatcher) {
            _uiState.update { viewState ->
                viewState.copy(
                    latitude = locationResult.latitude,
                    longitude = locationResult.longitude,
                    showSaveDialog = true,
                    saveDialogText = R.string.save_fix,
                    isGettingGeo = false
                )
            }
        }
    }

    /**
     * Leaves `latitude` and `longitude` as they were, either null or from an earlier successful
     * lookup.
     */
    private fun callbackOnFailureGetLocation() {
        viewModelScope.launch(defaultDispatcher) {
            runCatching {
                _uiState.update { viewState ->
                    viewState.copy(
                        showSaveDialog = true,
                        saveDialogText = R.string.save_fix_without_geo,
                        isGettingGeo = false
                    )
                }
            }.onFailure {
                Timber.e(it.stackTraceToString())
                errorHandler(it, ErrorNotifyType.Dialog)
            }
        }
    }

    /**
     * `getAndUpdate` returns the state from before the busy flags are set, and that snapshot is
     * what gets saved. The diary and the added urgent services are written only for a social
     * action, the diary from its checked plan ids; the pair reports the diary, then the services,
     * to `SavingAdditionalError`. If `saveFix` throws, both steps are skipped and the failure
     * branch runs.
     */
    fun save() {
        // On failure `isBusy` is cleared only after `errorHandler` has run, in the last
        // `onFailure`.
        viewModelScope.launch(ioDispatcher) {
            val previousErrorCounter = errorCounter
            runCatching {
                errorCounter = 0
                val state = _uiState.getAndUpdate { viewState ->
                    viewState.copy(
                        isBusy = true,
                        showSaveDialog = false
                    )
                }
                // `toFixWithItems` requires `schedule`, `begin` and `end` to be non-null, or the
                // `!!` throws into the failure branch.
                fixRepository.saveFix(state.toFixWithItems())
                return@runCatching if(state.isSocialAction) {
                    diaryRepository.saveDiary(
                        state.checkedPlanIds
                    ) to (state.orgItems.isEmpty() || orgServiceRepository.save(state.toFixOrganizationServices()))
                } else {
                    true to true
                }
            }.onFailure {
                errorCounter = previousErrorCounter + 1
                Timber.e(it.stackTraceToString())
            }.onSuccess { pair ->
                _uiState.update { vs -> vs.copy(isBusy = false) }
                // For example, a failed diary save with services saved gives
                // `SavingAdditionalError(false, true)`, whose title names only the diary.
                if(pair.first && pair.second) {
                    eventChannel.send(Event.SavingSuccess)
                } else {
                    eventChannel.send(
                        Event.SavingAdditionalError(
                            isDiary = pair.first,
                            isOrganization = pair.second
                        )
                    )
                }

            }
            .onFailure { errorHandler(it, ErrorNotifyType.Dialog) }
            .onFailure {
                _uiState.update { viewState -> viewState.copy(isBusy = false) }
            }
        }
    }

    fun hideSaveDialog() {
        viewModelScope.launch(defaultDispatcher) {
            _uiState.update {  viewState -> viewState.copy(showSaveDialog = false) }
        }
    }

    /**
     * The text ends up in the saved `Fix` as its comment.
     */
    fun setComment(comment: String) {
        viewModelScope.launch(defaultDispatcher) {
            _uiState.update { viewState -> viewState.copy(comment = comment) }
        }
    }

    /**
     * Reads the current state once. Up to 52428800 the flow continues to the location lookup;
     * above it, a message with the readable size is sent and no save dialog opens.
     */
    fun validateAttachmentsSize() {
        viewModelScope.launch(ioDispatcher) {
            val viewState = _uiState.value
            val attachmentsSize = viewState.attachmentsSize
            if(attachmentsSize <= 52428800) {
                getCurrentLocation()
            } else {
                eventChannel.send(
                    EventBase.Message(
                        message = "Превышен лимит на размер приложенных файлов. Текущий размер вложений: ${attachmentsSize.toReadableFileSize()}"
                    )
                )
            }
        }
    }

    /**
     * A non-null Uri makes `isFullScreen` true, and null closes the full image.
     */
    fun setFullImage(uri: Uri?) {
        viewModelScope.launch(defaultDispatcher) {
            _uiState.update { viewState -> viewState.copy(uriFullImage = uri) }
        }
    }

    /**
     * Rebuilds `orgItems` from the selection. An id already in the list keeps its existing item
     * with any edits, new ids get a fresh item, and deselected ones drop out.
     */
    fun setSearch(data: SearchData) {
        viewModelScope.launch(defaultDispatcher) {
            val state = _uiState.value
            val newList = data.selected.map { selected ->
              val service = selected as OrganizationService
              state.orgItems.find { it.id == service.id }
                  ?: service.toVOrganizationFixItem()
            }
            _uiState.update { it.copy(
                orgItems = newList,
                search = data
            ) }
        }
    }

    /**
     * Sets `isLoad`, loads the services for the citizen and date, then stores them as search items
     * and clears `isLoad`.
     */
    private fun loadOrganizations(citizenId: UUID, newDate: LocalDateTime) {
        viewModelScope.launch(defaultDispatcher) {
            val previousErrorCounter = errorCounter
            runCatching {
                errorCounter = 0
                _uiState.update {
                    it.copy(
                        search = it.search.copy(
                            isLoad = true
                        )
                    )
                }
                orgServiceRepository.load(
                    citizenId = citizenId,
                    date = newDate
                )
            }.onFailure {
                errorCounter = previousErrorCounter + 1
                Timber.e(it.stackTraceToString())
            }.onSuccess { list ->
                _uiState.update {
                    it.copy(
                        search = it.search.copy(
                            items = list,
                            isLoad = false
                        )
                    )
                }
            }
                .onFailure { errorHandler(it, ErrorNotifyType.Dialog, true) }
        }
    }

    fun showSearch() {
        viewModelScope.launch(defaultDispatcher) {
            _uiState.update { it.copy(search = it.search.copy(show = true)) }
        }
    }

    /**
     * Removes the service from both `orgItems` and the search selection, so a later `setSearch`
     * does not bring it back.
     */
    fun removeOrgItem(item: VOrganizationFixItem) {
        viewModelScope.launch(defaultDispatcher) {
            _uiState.update { state ->
                val newItems = state.orgItems.filter { it.id != item.id }
                val selected = state.search.selected.filter { (it as OrganizationService).id != item.id }
                state.copy(
                    orgItems = newItems,
                    search = state.search.copy(selected = selected.toSet())
                )
            }
        }
    }

    /**
     * Groups results by plan id and gives each matching plan its full list. For example, results
     * for plans A (two entries) and C with items A and B give A two results and leave B unchanged,
     * and C's results are ignored.
     */
    private fun bindResults(results: List<AttributeResult>, items: List<VPlanItem>): List<VPlanItem> {
        // Собираем структуру: Map<planId, List<AttributeResult>>
        val results = results.groupBy { attributeResult ->
            attributeResult.planId
        }
        // Проходимся по списку мероприятий
        return items.map { planItem ->
            if(results.containsKey(planItem.planId)) {
                val list = results[planItem.planId] ?: emptyList()
                return@map planItem.copy(results = list)
            } else {
                return@map planItem
            }
        }
    }

    /**
     * The `Fix` gets the schedule id, the date of `localBeginDate`, the chosen times, the
     * coordinates, the comment and the current time. Urgent services are not included here,
     * because `save` writes them separately.
     */
    private fun ViewState.toFixWithItems(): FixWithItems {
        val scheduleId = schedule?.schedule!!.id
        val date = schedule.localBeginDate.toLocalDate()
        val fix = Fix(
            scheduleId,
            date,
            begin!!,
            end!!,
            latitude,
            longitude,
            comment,
            LocalDateTime.now()
        )
        // В фиксацию попадают только отмеченные мероприятия
        val items = planItems
            .filter { it.isChecked }
            .map { it.toFixItemAndFiles(schedule.schedule.id) }
        return FixWithItems(fix, items)
    }

    private fun ViewState.toFixOrganizationServices(): OrganizationServiceFix {
        // Requires both the schedule and its `citizenId` to be non-null, and uses the schedule's
        // `beginDate` rather than the local date.
        val citizenId = schedule!!.schedule.citizenId!!
        val beginDate = schedule.schedule.beginDate
        val services = orgItems.map { it.toUrgentService() }
        return OrganizationServiceFix(citizenId, beginDate, services)
    }

    /**
     * The derived values below are computed once when each copy is built, except
     * `attachmentsSize`, which is a getter and is summed on every read.
     */
    data class ViewState(
        val schedule: ScheduleWithPlansAndDiary? = null,
        val isBusy: Boolean = false,
        val begin: LocalTime? = null,
        val end: LocalTime? = null,
        val beginTimeError: String? = null,
        val endTimeError: String? = null,
        val latitude: Double? = null,
        val longitude: Double? = null,
        val comment: String = "",
        val showSaveDialog: Boolean = false,
        val saveDialogText: Int = R.string.save_fix,
        val isGettingGeo: Boolean = false,
        val planItems: List<VPlanItem> = emptyList(),
        val orgItems: List<VOrganizationFixItem> = emptyList(),
        val isEnterTotalVolume: Boolean = false,
        val uriFullImage: Uri? = null,
        val search: SearchData = SearchData(
            title = "Срочные услуги"
        ),
        val isOffline: Boolean = false
    ) : ViewStateBase() {
        /**
         * Equal begin and end count as a valid range.
         */
        private val isRangeValid = begin != null && end != null && !begin.isAfter(end)
        val isSocialAction = schedule?.schedule?.workAction == WorkAction.SOCIAL_SERVICE_ACTION
        val items = planItems + orgItems
        /**
         * For a social action, at least one checked plan must be valid and no checked plan or
         * service may be invalid. A valid checked plan with an invalid checked service gives
         * false. Other actions need only a valid range.
         */
        val isValid = if(isRangeValid && isSocialAction) {
            planItems.any { it.isChecked && it.isValid } && items.none { it.isChecked && !it.isValid }
        } else {
            isRangeValid
        }
        val beginDisplay = begin?.let { it.toHmm() } ?: ""
        val endDisplay = end?.let { it.toHmm() } ?: ""
        val dBeginError = beginTimeError ?: ""
        val dEndError = endTimeError ?: ""
        val volumeHint = if(isEnterTotalVolume) "Объем общий" else "Объем услуги"
        val attachmentsSize: Int
            get() = items.sumOf { it.files.sumOf { file -> file.size ?: 0 } }
        /**
         * These are the ids that `save` passes to `saveDiary`.
         */
        val checkedPlanIds = planItems.mapNotNull { item -> if(item.isChecked) item.planId else null }
        val isFullScreen = uriFullImage != null
        /**
         * Adding urgent services is offered only online and only for a social action.
         */
        val vAddService = !isOffline && isSocialAction
    }

    sealed class Event: EventBase() {
        /**
         * Each flag is true for the part that was saved. The title and message describe only the
         * failed parts, and both flags true gives empty texts, a case `save` sends as
         * `SavingSuccess` instead.
         */
        data class SavingAdditionalError(val isDiary: Boolean, val isOrganization: Boolean) : Event() {
            val dTitle = when {
                !isDiary && !isOrganization -> "Ошибка фиксации дневника ухода и срочных услуг"
                !isDiary -> "Ошибка фиксации дневника ухода"
                !isOrganization -> "Ошибка фиксации срочных услуг"
                else -> ""
            }
            val dMessage = when {
                !isDiary && !isOrganization -> "Не удалось зафиксировать дневник ухода и срочные услуги."
                !isDiary -> "Не удалось зафиксировать дневник ухода."
                !isOrganization -> "Не удалось зафиксировать срочные услуги."
                else -> ""
            }
        }

        data object SavingSuccess : Event()
        data object StartGeo : Event()
    }
}
