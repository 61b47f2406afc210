/*
 * Drives a dialog that shows one schedule entry. It loads the schedule, its citizen and any local
 * fix record for an id taken from saved state, and publishes them as one ViewState; it also offers
 * delete and map-navigation actions. getSchedule runs at construction and can be called again,
 * while a separate collector keeps isOfflineMode in step with the offline-mode flow. Each action
 * snapshots errorCounter, resets it to zero while it runs, and sets it to the snapshot plus one on
 * failure. ViewState turns its raw fields into every displayed string and visibility flag.
 */
package ru.dorrodor.office.ui.schedule.dialog

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import ru.dorrodor.office.R
import ru.dorrodor.office.data.repositories.CitizensRepository
import ru.dorrodor.office.data.repositories.FixRepository
import ru.dorrodor.office.data.repositories.MapKitRepository
import ru.dorrodor.office.data.repositories.SchedulesRepository
import ru.dorrodor.office.data.repositories.ServiceRepository
import ru.dorrodor.office.data.repositories.stories.OfflineModeStore
import ru.dorrodor.office.data.repositories.stories.ParametersStore
import ru.dorrodor.office.data.utils.printPeriodDash
import ru.dorrodor.office.data.utils.toCount
import ru.dorrodor.office.domain.models.WorkAction
import ru.dorrodor.office.domain.models.citizen.CitizenDetail
import ru.dorrodor.office.domain.models.fix.Fix
import ru.dorrodor.office.domain.models.schedule.ScheduleWithPlans
import ru.dorrodor.office.ui.base.ErrorNotifyType
import ru.dorrodor.office.ui.base.EventBase
import ru.dorrodor.office.ui.base.ViewStateBase
import ru.dorrodor.office.ui.base.geo.BaseMapViewModel
import ru.dorrodor.office.ui.base.geo.GeoHelper
import ru.dorrodor.utils.getDeclension
import ru.dorrodor.utils.datetime.toddMMYYYY
import timber.log.Timber

class ScheduleDialogViewModel @Inject constructor(
    private val schedulesRepository: SchedulesRepository,
    private val citizensRepository: CitizensRepository,
    private val fixRepository: FixRepository,
    savedStateHandle: SavedStateHandle,
    private val ioDispatcher: CoroutineDispatcher,
    private val parametersStore: ParametersStore,
    offlineModeStore: OfflineModeStore,
    override val geoHelper: GeoHelper,
    mapKitRepository: MapKitRepository,
    override val serviceRepository: ServiceRepository,
    override val defaultDispatcher: CoroutineDispatcher
) : BaseMapViewModel<ScheduleDialogViewModel.ViewState>(
    mapKitRepository,
    geoHelper,
    serviceRepository,
    defaultDispatcher) {

    /**
     * The schedule and the fix are both looked up by this same id; without an "id" entry in saved
     * state, a random UUID is generated instead.
     */
    val id: UUID = savedStateHandle["id"] ?: UUID.randomUUID()

    /**
     * Each read builds a fresh default ViewState; it never reflects the current _uiState.
     */
    override val viewState: ViewState
        get() = ViewState()

    init {
        // Both the load and the offline collector launch in viewModelScope, so neither waits for
        // the other to finish.
        getSchedule()
        // mapLatest is used only for its side effect on _uiState. After catch logs an error the
        // flow completes, so offline-mode changes stop being applied.
        offlineModeStore.offlineModeFlow.mapLatest { status ->
            _uiState.update {
                it.copy(isOfflineMode = status.isActivate)
            }
        }.catch { error -> Timber.e(error.stackTraceToString()) }
            .flowOn(defaultDispatcher)
            .launchIn(viewModelScope)
    }

    fun getSchedule() {
        viewModelScope.launch(ioDispatcher) {
            // The counter is captured before the reset so that a failure can restore it plus one.
            // For example, two earlier failures leave errorCounter at 2, and one more failure here
            // sets it to 3.
            val counter = errorCounter
            val result = runCatching {
                errorCounter = 0
                _uiState.update {
                    // These reads run inside the update lambda, which may be re-run if the state
                    // changes concurrently, so the parameters can be read more than once.
                    val isPlaningInService = parametersStore.parameters.isPlaningInService
                    val isScheduleVisitNeed = parametersStore.parameters.isScheduleVisitNeed
                    it.copy(isLoad = true, isPlaningInService = isPlaningInService, isScheduleVisitNeed = isScheduleVisitNeed)
                }
                // Loading runs in order: schedule, then the citizen only if the schedule names
                // one, then the fix by the dialog id. A missing schedule or citizenId leaves the
                // citizen null without failing.
                val schedule = schedulesRepository.getDetailSchedule(id)
                val citizenId = schedule?.schedule?.citizenId
                val citizen = citizenId?.let {
                    citizensRepository.loadDetailCitizen(it, false)
                }
                val fix = fixRepository.getFixWithItemsById(id)?.fix
                // first is the schedule, second the citizen, third the fix.
                Triple(schedule, citizen, fix)
            }
            // Two onFailure handlers are registered. This one logs and counts, and the later one
            // updates the state and notifies. onSuccess runs between them.
            result.onFailure { error ->
                errorCounter = counter + 1
                Timber.e(error.stackTraceToString())
            }
            result.onSuccess { tmp ->
                if (tmp.first?.schedule?.cNote?.isNotBlank() == true && tmp.first?.schedule?.cReadDate == null) {
                    readComment(tmp.first!!.schedule.id, tmp.first!!.schedule.cId!!, tmp.first!!.schedule.cNote!!)
                }
                // Setting isError to false clears an error left by an earlier attempt when a
                // reload succeeds.
                _uiState.update {
                    it.copy(
                        isLoad = false,
                        citizen = tmp.second,
                        schedule = tmp.first,
                        fix = tmp.third,
                        isError = false
                    )
                }
            }
            result.onFailure {
                _uiState.update { it.copy(isLoad = false, isError = true) }
                errorHandler(it, ErrorNotifyType.Dialog)
            }
        }
    }

    /**
     * This is a fire-and-forget call; a failure is only logged and counted.
     */
    private fun readComment(scheduleId: UUID, commentId: UUID, text: String) {
        viewModelScope.launch(ioDispatcher) {
            val counter = errorCounter
            val result = runCatching {
                errorCounter = 0
                schedulesRepository.readComment(scheduleId, commentId, text)
            }
            result.onFailure { error ->
                errorCounter = counter + 1
                Timber.e(error.stackTraceToString())
            }
        }
    }

    fun removeSchedule() {
        viewModelScope.launch(ioDispatcher) {
            val counter = errorCounter
            val result = runCatching {
                errorCounter = 0
                schedulesRepository.removeSchedule(id)
            }
            result.onFailure { error ->
                errorCounter = counter + 1
                Timber.e(error.stackTraceToString())
            }
            // Event.Delete is sent only after the repository removal succeeds.
            result.onSuccess { eventChannel.send(Event.Delete) }
            result.onFailure {
                errorHandler(it, ErrorNotifyType.Dialog)
            }
        }
    }

    override fun tryNavigateToMap() {
        viewModelScope.launch(defaultDispatcher) {
            val counter = errorCounter
            val result = runCatching {
                errorCounter = 0
                // updateAndGet with an identity lambda simply reads the current state.
                val state = _uiState.updateAndGet { it }
                val citizenId = state.citizen?.id
                // When the key load returns false, nothing is sent and no error is reported.
                if (mapKitRepository.loadAndSetMapKitKey()) {
                    eventChannel.send(BaseMapViewModel.Event.NavigateToMap(citizenId))
                }
            }
            result.onFailure { error ->
                errorCounter = counter + 1
                Timber.e(error.stackTraceToString())
            }
            result.onFailure {
                // Map failures are reported as a Message, whereas loading and deletion use a
                // Dialog.
                errorHandler(it, ErrorNotifyType.Message)
            }
        }
    }

    sealed class Event : EventBase() {
        object Delete : Event()
    }

    data class ViewState(
        val citizen: CitizenDetail? = null,
        val schedule: ScheduleWithPlans? = null,
        val isLoad: Boolean = false,
        val isOfflineMode: Boolean = false,
        val fix: Fix? = null,
        val isPlaningInService: Boolean = false,
        val isScheduleVisitNeed: Boolean = false,
        val isError: Boolean = false
    ) : ViewStateBase() {

        /**
         * Only SOCIAL_SERVICE_ACTION entries count as planning. That gates birth date, rating,
         * comment and address visibility.
         */
        val isPlaning = schedule?.schedule?.workAction == WorkAction.SOCIAL_SERVICE_ACTION
        /**
         * This is true whenever a local fix record exists for the id, and it hides the fix button.
         */
        private val isFixedInOffline = fix != null

        /**
         * Loading takes priority over error, and error over the schedule title, so a reload shows
         * the loading text even if an error was set.
         */
        val title = when {
            isLoad -> "Получение информаци..."
            isError -> "Ошибка!"
            schedule != null -> schedule.schedule?.title ?: ""
            else -> ""
        }
        val time = printPeriodDash(schedule?.localBeginDate, schedule?.localEndDate)
        /**
         * The actual period is compared with the planned one below, so vActual shows only when the
         * two differ.
         */
        private val actualTime = printPeriodDash(schedule?.schedule?.actualBeginDate, schedule?.schedule?.actualEndDate)
        val dActualTime = "Фактическое время $actualTime"
        val dDate: String
            get() {
                val date = if (schedule?.localBeginDate?.toddMMYYYY()?.isNotBlank() == true) "${schedule?.localBeginDate?.toddMMYYYY()}" else ""
                // With a non-blank time the date and time are joined by a bullet; otherwise only
                // the date remains.
                return if (time.isNotBlank()) "$date • $time" else date
            }
        val dRating = schedule?.schedule?.rating?.toString() ?: ""
        /**
         * A present rating switches the text to ratingNote and the icon to the comment drawable.
         * Otherwise the text is cNote with the warning icon.
         */
        val dCommentText = (if (dRating.isNotBlank()) schedule?.schedule?.ratingNote else schedule?.schedule?.cNote) ?: ""
        val commentIcon = if(dRating.isNotBlank()) R.drawable.baseline_comment_24 else R.drawable.baseline_warning_amber_24
        val dAddress = citizen?.address ?: ""
        val dBirthDate = citizen?.birthDate?.toddMMYYYY() ?: ""
        val dPlans = schedule?.plans ?: emptyList()

        //Counts
        val dCount = if (schedule != null) {
            // getDeclension chooses the verb and noun forms that agree with the summed actual plan
            // count, which toCount formats between them.
            val plansRes1 = schedule.getSumActualPlans().getDeclension("оказана", "оказано", "оказано")
            val plansRes2 = schedule.getSumActualPlans().getDeclension("услуга", "услуги", "услуг")
            "В рамках посещения $plansRes1 ${schedule.getSumActualPlans().toCount()} $plansRes2"
        } else ""

        //Buttons
        val vFixButton = schedule != null && schedule.isFixable && !isLoad && !isFixedInOffline
        val vEditButton = schedule != null && schedule.isEditable && !isPlaningInService && !isLoad && !isOfflineMode
        val vRemoveButton = schedule != null && schedule.isDeletable && !isScheduleVisitNeed && !isLoad && !isOfflineMode

        //Visible
        val vBirthDate = !isLoad && isPlaning && citizen?.birthDate != null
        val vTime = !isLoad && time.isNotBlank()
        /**
         * A non-blank actual period equal to the planned one stays hidden, since it would repeat
         * vTime.
         */
        val vActual = !isLoad && actualTime.isNotBlank() && actualTime != time
        val vRating = !isLoad && isPlaning && dRating.isNotBlank()
        val vComment = !isLoad && isPlaning && dCommentText.isNotBlank()
        val vAddress = !isLoad && isPlaning && citizen?.address != null
    }
}
