/*
 * Drives a citizen's medical card screen by keeping one immutable ViewState in _uiState and
 * replacing it through copy-based updates. The init block copies the user, the four medical
 * dictionaries and the offline-mode schedule bounds into that state as they emit, then starts a
 * first load. A load refreshes the dictionaries and medical cards, reads the citizen, and only
 * then starts collectors for that citizen's assignments and drugs on the selected day. A bottom
 * sheet form edits either an assignment or a drug entry: setters fill its fields and clear their
 * errors, and the save handlers validate, call the repository, and close the sheet on success. The
 * load and both saves share the inherited errorCounter, resetting it while they run and raising it
 * by one on failure.
 */
package ru.dorrodor.office.ui.medical.card

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.OffsetDateTime
import ru.dorrodor.office.data.repositories.ServiceRepository
import ru.dorrodor.office.data.repositories.medical.MedicalDictionaryRepository
import ru.dorrodor.office.data.repositories.medical.MedicalRepository
import ru.dorrodor.office.data.repositories.stories.OfflineModeStore
import ru.dorrodor.office.data.repositories.stories.UserStore
import ru.dorrodor.office.data.utils.toHmm
import ru.dorrodor.office.domain.models.OfflineMode
import ru.dorrodor.office.domain.models.User
import ru.dorrodor.office.domain.models.citizen.MedicalCitizenItem
import ru.dorrodor.office.domain.models.dictionaries.Balance
import ru.dorrodor.office.domain.models.dictionaries.DrugD
import ru.dorrodor.office.domain.models.dictionaries.Measure
import ru.dorrodor.office.domain.models.dictionaries.Storage
import ru.dorrodor.office.domain.models.dictionaries.TimeOfDay
import ru.dorrodor.office.domain.models.medicine.IMedItem
import ru.dorrodor.office.domain.models.medicine.assignment.AssignmentWithActual
import ru.dorrodor.office.domain.models.medicine.assignment.getFilteredOnDay
import ru.dorrodor.office.domain.models.medicine.drugs.DrugWithActual
import ru.dorrodor.office.domain.models.medicine.drugs.getFilteredOnDay
import ru.dorrodor.office.ui.base.BaseViewModel
import ru.dorrodor.office.ui.base.ErrorNotifyType
import ru.dorrodor.office.ui.base.ViewStateBase
import ru.dorrodor.office.ui.view.calendar.CalendarType
import ru.dorrodor.office.ui.view.calendar.models.CalendarData
import ru.dorrodor.utils.datetime.toLong
import ru.dorrodor.utils.datetime.toddMMYYYY
import ru.dorrodor.utils.toUUID
import timber.log.Timber

class MedicalCardViewModel @Inject constructor(
    private val medicalRepository: MedicalRepository,
    internal val medicalDictionaryRepository: MedicalDictionaryRepository,
    offlineModeStore: OfflineModeStore,
    userStore: UserStore,
    savedStateHandle: SavedStateHandle,
    override val serviceRepository: ServiceRepository,
    private val ioDispatcher: CoroutineDispatcher,
    override val defaultDispatcher: CoroutineDispatcher,
) : BaseViewModel<MedicalCardViewModel.ViewState>(serviceRepository, defaultDispatcher) {

    /**
     * Each read builds a fresh ViewState with all defaults.
     */
    override val viewState: ViewState
        get() = ViewState()

    /**
     * Holds the coroutine that collects assignments and drugs; initMedDataFlow cancels it before
     * starting a new one, so only one pair of collectors runs at a time.
     */
    var job: Job? = null

    /**
     * Read from the saved-state key "citizenId"; when the key is absent or toUUID gives null, a
     * newly generated random UUID is used instead.
     */
    private val citizenId = savedStateHandle.get<String>("citizenId")?.toUUID() ?: UUID.randomUUID()

    init {
        // Each of these collectors lives as long as viewModelScope; catch sits after mapLatest, so
        // an error upstream is logged and ends that one collection while the others keep running.
        userStore.userFlow
            .mapLatest { user -> _uiState.update { it.copy(user = user) } }
            .catch { Timber.e(it) }
            .flowOn(defaultDispatcher)
            .launchIn(viewModelScope)
        medicalDictionaryRepository.timeOfTakesFlow
            .mapLatest { list -> _uiState.update { it.copy(timeOfDays = list) } }
            .catch { Timber.e(it) }
            .flowOn(defaultDispatcher)
            .launchIn(viewModelScope)
        medicalDictionaryRepository.storagesFlow
            .mapLatest { list -> _uiState.update { it.copy(storages = list) } }
            .catch { Timber.e(it) }
            .flowOn(defaultDispatcher)
            .launchIn(viewModelScope)
        medicalDictionaryRepository.measuresFlow
            .mapLatest { list -> _uiState.update { it.copy(measures = list) } }
            .catch { Timber.e(it) }
            .flowOn(defaultDispatcher)
            .launchIn(viewModelScope)
        medicalDictionaryRepository.drugDFlow
            .mapLatest { list -> _uiState.update { it.copy(drugsD = list) } }
            .catch { Timber.e(it) }
            .flowOn(defaultDispatcher)
            .launchIn(viewModelScope)
        // A null start or end date from the offline mode keeps the calendar bound the state
        // already has, so each bound is overwritten independently.
        offlineModeStore.offlineModeFlow
            .mapLatest { mode ->
                _uiState.update {
                    it.copy(
                        calendarData = it.calendarData.copy(
                            start = mode.startDateSchedule ?: it.calendarData.start,
                            end = mode.endDateSchedule ?: it.calendarData.end
                        )
                    )
                }
            }
            .catch { Timber.e(it) }
            .flowOn(defaultDispatcher)
            .launchIn(viewModelScope)
        // First load: isRefresh false shows the full loading state, and a null date keeps the
        // current selected day.
        load(false, null)
    }

    /**
     * Example: load(true, null) sets isRefresh true, leaves isLoad false and keeps selectedDay;
     * load(false, day) sets isLoad true and moves selectedDay to day before anything is fetched.
     */
    fun load(isRefresh: Boolean, date: LocalDate?) {
        viewModelScope.launch(defaultDispatcher) {
            // The counter is zeroed for the attempt and set to the saved value plus one on
            // failure, so failures in a row count 1, 2, 3, while any success leaves it at 0.
            val errorCounterBefore = errorCounter
            runCatching {
                errorCounter = 0
                // it.date is the current selectedDay, so a null date keeps the day unchanged;
                // updateAndGet returns the new state, whose date is the day used below.
                val state = _uiState.updateAndGet {
                    it.copy(
                        isLoad = !isRefresh,
                        isRefresh = isRefresh,
                        calendarData = it.calendarData.copy(selectedDay = date ?: it.date),
                    )
                }
                // Dictionaries finish loading before the cards are requested; a failure here skips
                // the card and citizen requests and goes to onFailure.
                loadDictionaries(isRefresh)
                medicalRepository.loadMedicalCards(
                    isRefresh = isRefresh,
                    citizenId = citizenId,
                    date = date ?: state.date,
                )
                // This value becomes the result of runCatching and reaches onSuccess as
                // citizenData.
                medicalRepository.getMedicalCitizenById(citizenId)
            }.onSuccess { citizenData ->
                _uiState.update {
                    it.copy(
                        isInit = true,
                        isLoad = false,
                        isRefresh = false,
                        citizen = citizenData
                    )
                }
                // Must run after the citizen is written into state, because initMedDataFlow reads
                // the citizen id from _uiState.value and starts nothing while it is null.
                initMedDataFlow()
            }.onFailure {
                errorCounter = errorCounterBefore + 1
                Timber.e(it.stackTraceToString())
                errorHandler(it, ErrorNotifyType.Dialog)
                // Only the loading flags are cleared on failure; isInit and any earlier citizen
                // data stay as they were.
                _uiState.update {
                    it.copy(isLoad = false, isRefresh = false)
                }
            }
        }
    }

    /**
     * withContext returns only after all four child launches finish, and if one of them throws the
     * others are cancelled and the exception reaches the caller's runCatching.
     */
    private suspend fun loadDictionaries(isRefresh: Boolean) =
        withContext(ioDispatcher) {
            launch { medicalDictionaryRepository.loadTimeOfDays(isRefresh = isRefresh) }
            launch { medicalDictionaryRepository.loadStorages(isRefresh = isRefresh) }
            launch { medicalDictionaryRepository.loadMeasures(isRefresh = isRefresh) }
            launch { medicalDictionaryRepository.loadDrugD(isRefresh = isRefresh) }
        }

    /**
     * The state is read once, so both flows are bound to the selected day at that moment; a
     * different day needs another load, which updates selectedDay before calling this again.
     */
    private fun initMedDataFlow() {
        job?.cancel()
        job = viewModelScope.launch(defaultDispatcher) {
            val state = _uiState.value
            // Collected in this job's scope, so cancelling the job stops both flows
            state.citizen?.id?.let { citizenId ->
                medicalRepository.getAssignmentsFlow(
                    citizenId = citizenId,
                    date = state.calendarData.selectedDay
                )
                    .mapLatest { list -> _uiState.update { it.copy(assignments = list) } }
                    .catch { Timber.e(it) }
                    .launchIn(this)
                medicalRepository.getDrugsFlow(
                    citizenId = citizenId,
                    date = state.calendarData.selectedDay
                )
                    .mapLatest { list -> _uiState.update { it.copy(drugs = list) } }
                    .catch { Timber.e(it) }
                    .launchIn(this)
            }
        }
    }

    /**
     * Opening the sheet replaces the matching form with an empty one, so values left over from an
     * earlier open are discarded; any other IMedItem type makes error() throw inside the update,
     * and no state change is applied.
     */
    fun showAddDialog(item: IMedItem) {
        viewModelScope.launch(defaultDispatcher) {
            _uiState.update {
                when (item) {
                    is AssignmentWithActual -> {
                        it.copy(
                            currentMedItem = item,
                            assignmentViewData = AssignmentViewData(),
                            showBottom = true
                        )
                    }
                    is DrugWithActual -> {
                        it.copy(
                            currentMedItem = item,
                            drugViewData = DrugViewData(),
                            showBottom = true
                        )
                    }
                    else -> error("Unknown view data")
                }
            }
        }
    }

    /**
     * toIntOrNull turns "12" into 12 and "", "1.5" or "abc" into null, which later fails
     * validation; the count error is cleared on every edit even when the input does not parse.
     */
    fun setAssignmentCount(count: String?) {
        viewModelScope.launch(defaultDispatcher) {
            _uiState.update {
                it.copy(
                    assignmentViewData = it.assignmentViewData.copy(
                        count = count?.toIntOrNull(),
                        countError = ""
                    )
                )
            }
        }
    }

    /**
     * The note is optional and takes no part in validation, so it has no error field to clear.
     */
    fun setAssignmentNote(note: String) {
        viewModelScope.launch(defaultDispatcher) {
            _uiState.update {
                it.copy(
                    assignmentViewData = it.assignmentViewData.copy(
                        note = note
                    )
                )
            }
        }
    }

    /**
     * A null time clears the error now but is reported again by setErrors when saving.
     */
    fun setAssignmentTime(time: LocalTime?) {
        viewModelScope.launch(defaultDispatcher) {
            _uiState.update {
                it.copy(
                    assignmentViewData = it.assignmentViewData.copy(
                        time = time,
                        timeError = ""
                    )
                )
            }
        }
    }

    /**
     * Example: count 3 with no time gives isValid false, so setErrors fills only the time error,
     * clears the count error, and nothing is saved.
     */
    fun saveAssignmentHandler() {
        viewModelScope.launch(defaultDispatcher) {
            val isValid = _uiState.updateAndGet { state ->
                if (state.assignmentViewData.isValid) {
                    state
                } else {
                    state.copy(assignmentViewData = state.assignmentViewData.setErrors())
                }
            }.assignmentViewData.isValid
            // Saved outside the update lambda, which runs again when another update lands in
            // between. The save runs in its own coroutine, so the sheet stays open until that
            // coroutine finishes.
            if (isValid) saveAssignment()
        }
    }

    /**
     * getAndUpdate returns the state from before isLoad was set, and every field the save uses is
     * the same in both states; time and count are asserted non-null because this is reached only
     * after isValid was true, and a null would end up in onFailure.
     */
    private fun saveAssignment() {
        viewModelScope.launch(defaultDispatcher) {
            val errorCounterBefore = errorCounter
            runCatching {
                errorCounter = 0
                val state = _uiState.getAndUpdate { state ->
                    state.copy(assignmentViewData = state.assignmentViewData.copy(isLoad = true))
                }
                (state.currentMedItem as? AssignmentWithActual)?.assignment?.let { assignment ->
                    medicalRepository.saveAssignmentHandler(
                        medCardAssignmentId = assignment.id,
                        assignmentId = assignment.assignmentId,
                        date = state.calendarData.selectedDay,
                        time = state.assignmentViewData.time!!,
                        executor = state.user?.fullName ?: "",
                        count = state.assignmentViewData.count!!,
                        note = state.assignmentViewData.note,
                    )
                }
            }.onSuccess {
                // If currentMedItem is not an AssignmentWithActual or has no assignment, nothing
                // is sent, yet this branch still runs and closes the sheet.
                _uiState.update { state ->
                    state.copy(
                        assignmentViewData = state.assignmentViewData.copy(isLoad = false),
                        showBottom = false
                    )
                }
            }.onFailure {
                // The sheet stays open with its entered values so the same data can be submitted
                // again.
                errorCounter = errorCounterBefore + 1
                Timber.e(it.stackTraceToString())
                errorHandler(it, ErrorNotifyType.Dialog)
                _uiState.update { state ->
                    state.copy(assignmentViewData = state.assignmentViewData.copy(isLoad = false))
                }
            }
        }
    }

    /**
     * Each drug field setter writes one field and clears only that field's error message.
     */
    fun setDrugTimeOfTake(timeOfDay: TimeOfDay?) {
        viewModelScope.launch(defaultDispatcher) {
            _uiState.update {
                it.copy(
                    drugViewData = it.drugViewData.copy(
                        timeOfDay = timeOfDay,
                        timeOfTakeError = ""
                    )
                )
            }
        }
    }

    fun setDrugTime(time: LocalTime?) {
        viewModelScope.launch(defaultDispatcher) {
            _uiState.update {
                it.copy(
                    drugViewData = it.drugViewData.copy(
                        time = time,
                        timeError = ""
                    )
                )
            }
        }
    }

    /**
     * Changing the storage changes the balances list the form offers, but a balance picked from
     * the previous storage stays selected.
     */
    fun setDrugStorage(storage: Storage?) {
        viewModelScope.launch(defaultDispatcher) {
            _uiState.update {
                it.copy(
                    drugViewData = it.drugViewData.copy(
                        storage = storage,
                        storageError = ""
                    )
                )
            }
        }
    }

    /**
     * The balance supplies the drug, form, unit and dosage ids that saveDrug sends.
     */
    fun setDrugName(balance: Balance) {
        viewModelScope.launch(defaultDispatcher) {
            _uiState.update {
                it.copy(
                    drugViewData = it.drugViewData.copy(
                        balance = balance,
                        drugDError = ""
                    )
                )
            }
        }
    }

    fun setDrugCount(count: String?) {
        viewModelScope.launch(defaultDispatcher) {
            _uiState.update {
                it.copy(
                    drugViewData = it.drugViewData.copy(
                        count = count?.toIntOrNull(),
                        countError = ""
                    )
                )
            }
        }
    }

    /**
     * Same flow as saveAssignmentHandler: mark every missing field, then save only if all five
     * required fields are set.
     */
    fun saveDrugHandler() {
        viewModelScope.launch(defaultDispatcher) {
            val isValid = _uiState.updateAndGet { state ->
                if (state.drugViewData.isValid) {
                    state
                } else {
                    state.copy(drugViewData = state.drugViewData.setErrors())
                }
            }.drugViewData.isValid
            if (isValid) saveDrug()
        }
    }

    /**
     * The citizen id here comes from the loaded citizen in state, not from the saved-state
     * citizenId field, and the drug name is looked up in the drugsD dictionary by the balance's
     * drugId, falling back to an empty string when not found.
     */
    private fun saveDrug() {
        viewModelScope.launch(defaultDispatcher) {
            val errorCounterBefore = errorCounter
            runCatching {
                errorCounter = 0
                val state = _uiState.getAndUpdate { state ->
                    state.copy(drugViewData = state.drugViewData.copy(isLoad = true))
                }
                (state.currentMedItem as? DrugWithActual)?.drug?.let { drug ->
                    val balance = state.drugViewData.balance!!
                    medicalRepository.saveDrugHandler(
                        citizenId = state.citizenId!!,
                        medCardDrugId = drug.id,
                        drugId = balance.drugId,
                        formId = balance.formId,
                        drug = state.drugsD.find { it.id == balance.drugId }?.name ?: "",
                        from = state.drugViewData.storage!!.id,
                        storageUnitId = balance.unitId,
                        timeOfDayId = state.drugViewData.timeOfDay!!.id,
                        timeOfDay = state.drugViewData.timeOfDay!!.name ?: "",
                        date = state.calendarData.selectedDay,
                        time = state.drugViewData.time!!,
                        count = state.drugViewData.count!!,
                        dosage = balance.dosage,
                        measureId = balance.dosageMeasureId,
                        measure = balance.dosageMeasure ?: "",
                    )
                }
            }.onSuccess {
                // On success the loading flag is cleared and the sheet closes; as with
                // assignments, a currentMedItem that is not a DrugWithActual also lands here
                // without saving.
                _uiState.update { uiState ->
                    uiState.copy(
                        drugViewData = uiState.drugViewData.copy(isLoad = false),
                        showBottom = false
                    )
                }
            }.onFailure {
                // The sheet stays open on failure, keeping the entered drug data for another
                // attempt.
                errorCounter = errorCounterBefore + 1
                Timber.e(it.stackTraceToString())
                errorHandler(it, ErrorNotifyType.Dialog)
                _uiState.update { uiState ->
                    uiState.copy(drugViewData = uiState.drugViewData.copy(isLoad = false))
                }
            }
        }
    }

    /**
     * The when has no else branch, so it covers every CalendarType case, and each call switches
     * week view to month or month to week.
     */
    fun changeMode() {
        viewModelScope.launch(defaultDispatcher) {
            _uiState.update { state ->
                val mode = when (state.calendarData.mode) {
                    is CalendarType.Week -> CalendarType.Month
                    is CalendarType.Month -> CalendarType.Week
                }
                state.copy(calendarData = state.calendarData.copy(mode = mode))
            }
        }
    }

    /**
     * Only hides the sheet; form values stay in state until the next showAddDialog replaces them.
     */
    fun hideBottom() {
        viewModelScope.launch(defaultDispatcher) {
            _uiState.update { it.copy(showBottom = false) }
        }
    }

    /**
     * The properties declared in the body are computed when an instance is built, so every copy
     * made by an update recomputes them from the new fields.
     */
    data class ViewState(
        val isInit: Boolean = false,
        val isLoad: Boolean = false,
        val isRefresh: Boolean = false,
        val citizen: MedicalCitizenItem? = null,
        val assignments: List<AssignmentWithActual> = emptyList(),
        val drugs: List<DrugWithActual> = emptyList(),
        val currentMedItem: IMedItem? = null,
        val assignmentViewData: AssignmentViewData = AssignmentViewData(),
        val drugViewData: DrugViewData = DrugViewData(),
        val user: User? = null,
        val offlineMode: OfflineMode? = null,
        val timeOfDays: List<TimeOfDay> = emptyList(),
        val storages: List<Storage> = emptyList(),
        val measures: List<Measure> = emptyList(),
        val drugsD: List<DrugD> = emptyList(),
        val calendarData: CalendarData = CalendarData.DEFAULT,
        val showBottom: Boolean = false,
    ) : ViewStateBase() {

        /**
         * Null until a citizen has been loaded, which makes the non-null assertion in saveDrug
         * fail before the first successful load.
         */
        val citizenId = citizen?.id
        val toolbarTitle = citizen?.name ?: ""
        val toolbarSubtitle = citizen?.birthDate?.toddMMYYYY() ?: ""
        val date: LocalDate = calendarData.selectedDay
        val isOfflineMode = offlineMode != null
        /**
         * The selected day is turned into a Long using the device's current UTC offset, and both
         * lists are filtered again on every state update.
         */
        val filteredAssignment = assignments.getFilteredOnDay(date.toLong(OffsetDateTime.now().offset))
        val filteredDrugs = drugs.getFilteredOnDay(date.toLong(OffsetDateTime.now().offset))
        /**
         * True for today and past days, false for any day after today; for example, tomorrow gives
         * false.
         */
        val vFab = !calendarData.selectedDay.isAfter(LocalDate.now())
        val dTitle = currentMedItem?.title ?: ""
        val dSubtitle = currentMedItem?.subtitle ?: ""
        val dExecutor = user?.fullName ?: ""

    }

    /**
     * Form state of the assignment sheet; only count and time are required, and the d-prefixed
     * values give an empty string while a field is unset.
     */
    data class AssignmentViewData(
        val isLoad: Boolean = false,
        val count: Int? = null,
        val countError: String = "",
        val time: LocalTime? = null,
        val timeError: String = "",
        val note: String = ""
    ) {
        val dCount = count?.toString() ?: ""
        val dTime = time?.toHmm() ?: ""
        val isValid = count != null && time != null

        /**
         * Puts a message on each missing field and clears the message of each field that is set,
         * so errors left over from earlier attempts are removed.
         */
        fun setErrors() =
            copy(
                countError = if (count == null) "Введите количество" else "",
                timeError = if (time == null) "Укажите время" else "",
            )
    }

    /**
     * Form state of the drug sheet; the five selectable fields are all required before a save is
     * attempted.
     */
    data class DrugViewData(
        val isLoad: Boolean = false,
        val timeOfDay: TimeOfDay? = null,
        val timeOfTakeError: String = "",
        val time: LocalTime? = null,
        val timeError: String = "",
        val storage: Storage? = null,
        val storageError: String = "",
        val balance: Balance? = null,
        val drugDError: String = "",
        val count: Int? = null,
        val countError: String = "",
    ) {
        val dTime = time?.toHmm() ?: ""
        val dCount = count?.toString() ?: ""
        /**
         * The balances offered for choice come from the selected storage and are empty until a
         * storage is picked.
         */
        val balances =
            storage?.balances ?: emptyList()
        val isValid =
            timeOfDay != null && time != null && storage != null && balance != null && count != null

        /**
         * Follows the same rule as the assignment form: each of the five fields gets its message
         * only when it is null.
         */
        fun setErrors() =
            copy(
                timeOfTakeError = if (timeOfDay == null) "Укажите время приема" else "",
                timeError = if (time == null) "Укажите время" else "",
                storageError = if (storage == null) "Укажите место хранения" else "",
                drugDError = if (balance == null) "Укажите наименование" else "",
                countError = if (count == null) "Введите количество" else "",
            )
    }
}
