/*
 * Backs the screen that creates or edits one schedule entry. On creation it loads the choice lists
 * and any existing schedule into a ViewState held in _uiState, and each user action then replaces
 * part of that state through _uiState.update. Picking a citizen reloads the citizen's detail and
 * the contracts valid on the chosen date, while the time setters recompute paired begin and end
 * error messages. save sends the current state to SchedulesRepository and emits EventBase.Back on
 * success. Every background call follows one error pattern: remember errorCounter, reset it to
 * zero, and on failure set it to the remembered value plus one.
 */
package ru.dorrodor.office.ui.edit_schedule

import androidx.annotation.StringRes
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import ru.dorrodor.office.R
import ru.dorrodor.office.data.repositories.CitizensRepository
import ru.dorrodor.office.data.repositories.SchedulesRepository
import ru.dorrodor.office.data.repositories.ServiceRepository
import ru.dorrodor.office.data.repositories.WorkActionRepository
import ru.dorrodor.office.data.repositories.stories.ParametersStore
import ru.dorrodor.office.data.utils.toHmm
import ru.dorrodor.office.domain.models.Contract
import ru.dorrodor.office.domain.models.WorkAction
import ru.dorrodor.office.domain.models.getAvailableContract
import ru.dorrodor.office.domain.models.citizen.CitizenDetail
import ru.dorrodor.office.domain.models.citizen.CitizenItem
import ru.dorrodor.office.domain.models.schedule.ScheduleWithPlans
import ru.dorrodor.office.ui.base.BaseViewModel
import ru.dorrodor.office.ui.base.ErrorNotifyType
import ru.dorrodor.office.ui.base.EventBase
import ru.dorrodor.office.ui.base.ViewStateBase
import ru.dorrodor.office.ui.compose.search.SearchData
import ru.dorrodor.utils.datetime.toddMMYYYY
import timber.log.Timber

/**
 * Hilt-injected view model whose id, read from the saved state, decides between editing an
 * existing schedule and creating a new one; ioDispatcher is used only for the initial list
 * loading, and all other work runs on defaultDispatcher.
 */
@HiltViewModel
class EditScheduleViewModel @Inject constructor(
        private val schedulesRepository: SchedulesRepository,
        internal val citizensRepository: CitizensRepository,
        internal val workActionRepository: WorkActionRepository,
        private val savedStateHandle: SavedStateHandle,
        private val parametersStore: ParametersStore,
        override val serviceRepository: ServiceRepository,
        private val ioDispatcher: CoroutineDispatcher,
        override val defaultDispatcher: CoroutineDispatcher
): BaseViewModel<EditScheduleViewModel.ViewState>(serviceRepository = serviceRepository, defaultDispatcher = defaultDispatcher) {

    /**
     * Schedule id stored under key "id"; null makes ViewState.isNew true and selects the
     * new_schedule title.
     */
    val id = savedStateHandle.get<UUID>("id")

    /**
     * A getter, so every read builds a fresh ViewState with all defaults rather than returning the
     * live _uiState value.
     */
    override val viewState get() = ViewState()

    init {
        init()
    }

    /**
     * Loads everything the screen needs in one coroutine: the work action and citizen lists on
     * ioDispatcher, then, when id is set, the schedule with its work action, its citizen and the
     * contracts of its plans. Plans are skipped when the schedule has no citizen, and contracts
     * the repository returns as null are dropped. It is public as well as called from init, and
     * each run turns the global loader on first, then merges the complete ViewState into the
     * current state only on success.
     */
    fun init() {
        viewModelScope.launch(defaultDispatcher) {
            // Error count before this run; a failure sets the counter to this value plus one, so
            // repeated failed reloads accumulate, while a success leaves it at zero.
            val parentErrors = errorCounter
            runCatching {
                //очистка счетчика ошибок
                errorCounter = 0
                //включаем лоадер
                _uiState.update {
                    it.copy(isGlobalLoad = true)
                }
                // The pair's first element becomes workActions and the second becomes citizens.
                val listData =  withContext(ioDispatcher) {
                    loadWorkActionsAndCitizens(this@EditScheduleViewModel)
                }
                //загрузка расписания
                val schedule = id?.let {schedulesRepository.getDetailSchedule(it)}

                // Date precedence: a date from the saved state wins but is moved up to today when
                // it lies in the past; otherwise the schedule's begin date is used, then today.
                // Example: today is the 10th and the argument is the 8th, so the 10th is used;
                // with no argument and a schedule beginning on the 15th, the 15th is used.
                val date = savedStateHandle.get<LocalDate>("date")?.let {
                    if (it.isBefore(LocalDate.now())) LocalDate.now() else it
                } ?: schedule?.localBeginDate?.toLocalDate() ?: LocalDate.now()

                //загрузка услуг
                val services = schedule?.plans?.mapNotNull { citizensRepository.getContract(schedule.schedule.citizenId ?: return@mapNotNull null, it.serviceId)}

                //загрузка видов деятельности

                val workAction = schedule?.schedule?.let { workActionRepository.getWorkAction(it.workAction) }
                //загрузка граждан
                val citizen = schedule?.schedule?.citizenId?.let { citizensRepository.getCitizenDetailById(it) }

                //фильтрация услуг по документам
                val contracts = citizen?.id?.let {
                    // Only contracts available on the chosen date are offered; no citizen or no
                    // record gives an empty list.
                    citizensRepository.getCitizenWithServicesById(it)?.contracts?.getAvailableContract(date)
                } ?: emptyList()

                // Both times stay null for a new schedule, which leaves the time fields empty and
                // makes isValid fail until the user sets them.
                val beginTime = schedule?.localBeginDate?.toLocalTime()
                val endTime = schedule?.localEndDate?.toLocalTime()

                //загрузка признака посещаемости
                val isScheduleVisitNeed = parametersStore.parameters.isScheduleVisitNeed

               // The built state leaves isGlobalLoad at its default false, so copying it below
               // switches the loader off.
               return@runCatching ViewState(
                        id = id,
                        schedule = schedule,
                        workAction = workAction,
                        sCitizen = citizen,
                        date = date,
                        beginTime = beginTime,
                        endTime = endTime,
                        sContracts = services ?: emptyList(),
                        contracts = contracts,
                        workActions = listData.first,
                        citizens = listData.second,
                        isScheduleVisitNeed = isScheduleVisitNeed
                )
            }.onFailure {
                errorCounter = parentErrors + 1
                Timber.e(it.stackTraceToString())
            }.onSuccess {
                // Only the loaded fields are copied; search, the error strings, isUploading and
                // isLoadCitizen keep their current values.
                _uiState.update { currentData ->
                    currentData.copy(
                            id = it.id,
                            schedule = it.schedule,
                            workAction = it.workAction,
                            sCitizen = it.sCitizen,
                            date = it.date,
                            beginTime = it.beginTime,
                            endTime = it.endTime,
                            sContracts = it.sContracts,
                            contracts = it.contracts,
                            isGlobalLoad = it.isGlobalLoad,
                            workActions = it.workActions,
                            citizens = it.citizens,
                            isScheduleVisitNeed = it.isScheduleVisitNeed
                    )
                }
            }.onFailure {
                // Runs after the first failure handler: it reports the error as a dialog and
                // clears both busy flags so the screen is not left loading.
                errorHandler(it, ErrorNotifyType.Dialog)
                _uiState.update {
                    it.copy(isUploading = false, isGlobalLoad = false)
                }
            }
        }
    }

    /**
     * Replaces only the work action; the visibility of the citizen and services fields follows
     * from it through ViewState, but citizenError is not recomputed here.
     */
    fun setWorkAction(workAction: WorkAction?) {
        viewModelScope.launch(defaultDispatcher) {
            _uiState.update {
                it.copy(workAction = workAction)
            }
        }
    }

    /**
     * Loads the chosen citizen's detail, then the contracts valid on the date held in state, and
     * stores both together. If only the contract load fails, the error is reported, contracts fall
     * back to an empty list and the citizen is still set. If the detail load fails, sCitizen is
     * cleared and a citizen error message is shown.
     */
    fun setCitizen(citizen: CitizenItem) {
        viewModelScope.launch(defaultDispatcher) {
            val parentErrors = errorCounter
            runCatching {
                errorCounter = 0
                _uiState.update {
                      it.copy(citizenError = "", isLoadCitizen = true)
                }
                citizensRepository.loadDetailCitizen(citizen.id, false)
            }.onSuccess {detailCitizen ->
                val state = _uiState.updateAndGet { it }
                val date = state.date
                val citizens = runCatching {
                    date?.let {
                        citizensRepository.getCitizenWithServicesById(citizen.id)?.contracts?.getAvailableContract(date)
                    }
                }.onFailure {
                    errorCounter = parentErrors + 1
                    Timber.e(it.stackTraceToString())
                    errorHandler(it, ErrorNotifyType.Dialog)
                }.getOrNull() ?: emptyList()
                _uiState.update {
                    // Chosen services survive only when the citizen id is unchanged, and switching
                    // to a different citizen clears them. Two null ids also compare equal, so a
                    // null detail with no previous citizen keeps the list.
                    it.copy(sCitizen = detailCitizen, citizenError = if (detailCitizen == null && it.workAction?.id == WorkAction.SOCIAL_SERVICE_ACTION) "Выберите гражданина" else "",
                            sContracts = if (detailCitizen?.id == it.sCitizen?.id) it.sContracts else emptyList(), contracts = citizens, isLoadCitizen = false)
                }
            }.onFailure{
                errorCounter = parentErrors + 1
                Timber.e(it.stackTraceToString())
                errorHandler(it, ErrorNotifyType.Dialog)
                _uiState.update {
                    it.copy(sCitizen = null, citizenError = "Ошибка при получении гражданина", isUploading = false, isLoadCitizen = false)
                }
            }
        }
    }

    /**
     * A null date sets the date error and any non-null date clears it; contracts already loaded
     * for the previous date are not refiltered here.
     */
    fun setDate(date: LocalDate?) {
        viewModelScope.launch(defaultDispatcher) {
            _uiState.update {
                it.copy(date = date, dateError = if (date == null) "Выберите дату" else "")
            }
        }
    }

    /**
     * Checks the new begin time against the current end time and writes matching messages to both
     * error fields, so fixing either side clears both. Without an end time LocalTime.MAX is used,
     * so only a begin equal to MAX could raise an error. Example: end 09:00 with begin 10:00 gives
     * the greater/less pair, begin 09:00 gives the equal pair, and begin null clears both.
     */
    fun setBegin(begin: LocalTime?) {
        viewModelScope.launch(defaultDispatcher) {
            _uiState.update {
                val time = it.endTime ?: LocalTime.MAX
                val beginError = when {
                    begin?.isAfter(time)?: false -> "Время начала больше времени окончания"
                    begin?.equals(time) ?: false -> "Время начала равно времени окончания"
                    else -> ""
                }
                val endError = when {
                    begin?.isAfter(time)?: false -> "Время окончания меньше времени начала"
                    begin?.equals(time) ?: false -> "Время окончания равно времени начала"
                    else -> ""
                }
                it.copy(beginTime = begin, beginTimeError = beginError, endTimeError = endError)
            }
        }
    }
    /**
     * Mirrors setBegin: it compares the new end against the begin time, or LocalTime.MIN when none
     * is set, and writes both error fields. Example: begin 10:00 with end 09:30 gives both errors,
     * and end 10:00 gives the equal pair.
     */
    fun setEnd(end: LocalTime?) {
        viewModelScope.launch(defaultDispatcher) {
            _uiState.update {
                val time = it.beginTime ?: LocalTime.MIN
                val beginError = when {
                    end?.isBefore(time)?: false -> "Время начала больше времени окончания"
                    end?.equals(time) ?: false -> "Время начала равно времени окончания"
                    else -> ""
                }
                val endError = when {
                    end?.isBefore(time)?: false -> "Время окончания меньше времени начала"
                    end?.equals(time) ?: false -> "Время окончания равно времени начала"
                    else -> ""
                }
                it.copy( beginTimeError = beginError, endTimeError = endError,endTime = end)
            }
        }
    }

    /**
     * Replaces the selected contracts as a whole; nothing from the previous list is merged in.
     */
    fun setServices(services: List<Contract>) {
        viewModelScope.launch(defaultDispatcher) {
            _uiState.update {
                it.copy(sContracts = services)
            }
        }
    }

    fun setSearch(data: SearchData) {
        viewModelScope.launch(defaultDispatcher) {
            applySearch(data = data)
        }
    }

    /**
     * Fills the search state for the given tag. CITIZENS builds a single-choice list from the
     * loaded citizens with the current citizen preselected, and SERVICES builds a multi-choice
     * list of the date-filtered contracts with the current selection preselected. Any other tag
     * makes error() throw IllegalStateException inside the coroutine.
     */
    fun showSearch(tag: Any) {
        viewModelScope.launch(defaultDispatcher) {
            _uiState.update {
                val data = when(tag) {
                    ViewState.CITIZENS -> SearchData(
                            tag = ViewState.CITIZENS,
                            isSingle = true,
                            items = it.citizens,
                            title = "Граждане",
                            selected = it.sCitizen?.id?.let {
                                // The detail's id is mapped back to a CitizenItem so the
                                // preselected value has the same type as the listed items; when no
                                // item is found nothing is preselected.
                                citizensRepository.getCitizenItemById(it)
                            }?.let { setOf(it) }?: emptySet(),
                            show = true
                    )
                    ViewState.SERVICES -> SearchData(
                            tag = ViewState.SERVICES,
                            isSingle = false,
                            items = it.contracts,
                            title = "Услуги",
                            selected = it.sContracts.toSet(),
                            show = true
                    )
                    else -> error("unknown search tag")
                }
                it.copy(search = data)
            }
        }
    }

    /**
     * Removes the first contract equal to the given one; if it is not in the list, the selection
     * stays the same.
     */
    fun deleteService(service: Contract) {
        viewModelScope.launch(defaultDispatcher) {
            _uiState.update {
                val mutableList = it.sContracts.toMutableList()
                mutableList.remove(service)
                it.copy(sContracts = mutableList)
            }
        }
    }

    /**
     * Sends the current state to the repository. date, beginTime and endTime must be non-null, as
     * ViewState.isValid checks; a null there throws inside runCatching and takes the failure path.
     */
    fun save() {
        viewModelScope.launch(defaultDispatcher) {
            val parentErrors = errorCounter
            runCatching {
                errorCounter = 0
                _uiState.update {
                    it.copy(isUploading = true)
                }
                schedulesRepository.saveSchedule(
                        id = uiState.value.id,
                        workAction = uiState.value.workAction,
                        citizenId = uiState.value.sCitizen?.id,
                        date = uiState.value.date!!,
                        beginTime = uiState.value.beginTime!!,
                        endTime = uiState.value.endTime!!,
                        services = uiState.value.sContracts,
                )
            }.onSuccess {
                _uiState.update {
                    it.copy(isUploading = false)
                }
                // Back is sent only after saveSchedule returned without throwing, so the screen
                // closes only on a successful save.
                eventChannel.send(EventBase.Back)
            }.onFailure {
                // Both onFailure blocks run in order: this one counts and logs the error, and the
                // next reports it and releases the uploading flag.
                errorCounter = parentErrors + 1
                Timber.e(it.stackTraceToString())
            }.onFailure {
                errorHandler(it, ErrorNotifyType.Dialog)
                _uiState.update {
                    it.copy(isUploading = false)
                }
            }
        }
    }

    /**
     * @param schedule детали расписания
     * @param sContracts список услуг
     * @param isCitizenVisible флаг видимости поля 'Гражданин'
     * @param isServicesVisible флаг видимости поля 'Услуги'
     * @param title заголовок
     * @param dCitizen имя для отображения гражданина
     * @param dDate строка для отображения даты
     * @param dBegin строка для отображения времени начала
     * @param dEnd строка для отображения времени окончания
     *
     */
    data class ViewState(
            val id: UUID? = null,
            val schedule: ScheduleWithPlans? = null,
            val workAction: WorkAction? = null,
            val sCitizen: CitizenDetail? = null,
            val citizenError: String = "",
            val date: LocalDate? = LocalDate.now(),
            val dateError: String = "",
            val beginTime: LocalTime? = null,
            val beginTimeError: String = "",
            val endTime: LocalTime? = null,
            val endTimeError: String = "",
            val search: SearchData = SearchData(),
            val sContracts: List<Contract> = emptyList(),
            val contracts: List<Contract> = emptyList(),
            val isUploading: Boolean = false,
            val isLoadCitizen: Boolean = false,
            val isGlobalLoad: Boolean = false,
            val workActions: List<WorkAction> = emptyList(),
            val citizens: List<CitizenItem> = emptyList(),
            val isScheduleVisitNeed: Boolean = false

    ): ViewStateBase() {
        /**
         * The citizen field shows only for the social service work action, and the services field
         * also needs a chosen citizen.
         */
        val isCitizenVisible = workAction?.id == WorkAction.SOCIAL_SERVICE_ACTION
        val isServicesVisible = workAction?.id == WorkAction.SOCIAL_SERVICE_ACTION && sCitizen != null
        val isNew = id == null
        /**
         * Date and time are locked only when an existing schedule is edited while
         * isScheduleVisitNeed is set. Example: an id with the flag true gives false, and a null id
         * gives true whatever the flag.
         */
        val isDateTimeEnabled = !(isNew.not() && isScheduleVisitNeed)

        /**
         * The label changes while setCitizen is loading the citizen.
         */
        val textAddServiceButton = if (!isLoadCitizen) "Добавить услуги" else "Загрузка данных по гражданину"
        //Заголовок
        @StringRes
        val title = if (id == null) R.string.new_schedule else R.string.edit_schedule

        /**
         * Display strings fall back to empty text when the value is unset.
         */
        val dCitizen = sCitizen?.toString() ?: ""

        val dDate = date?.toddMMYYYY() ?: ""

        val dBegin = beginTime?.toHmm() ?: ""

        val dEnd = endTime?.toHmm() ?: ""

        /**
         * Decides whether the form may be saved. The social service action needs a citizen, a
         * date, both times with begin strictly before end, and at least one selected contract. Any
         * other action needs a non-null work action, a date and the same time rule, and ignores
         * citizen and contracts. Example: 10:00 to 10:00 fails as equal, while 10:00 to 11:00
         * passes.
         */
        fun isValid(): Boolean {
            if (workAction?.id == WorkAction.SOCIAL_SERVICE_ACTION) {
                if (sCitizen == null) return false
                if (date == null) return false
                if (beginTime == null) return false
                if (endTime == null) return false
                if (beginTime.isAfter(endTime) || beginTime.equals(endTime)) return false
                if (sContracts.isEmpty()) return false
            } else {
                if (workAction == null) return false
                if (date == null) return false
                if (beginTime == null) return false
                if (endTime == null) return false
                if (beginTime.isAfter(endTime) || beginTime.equals(endTime)) return false

            }
            return true
        }

        /**
         * Tags accepted by showSearch and stored in SearchData.tag; showSearch rejects any other
         * value.
         */
        companion object Search {
            const val CITIZENS = 0
            const val SERVICES = 1
        }
    }
}
