/*
 * Runs the offline-mode screen: the user builds an offline plan from a schedule date range, a list
 * of persons for acts, and medical citizens with a date range, and loadData downloads the data for
 * each complete part and saves the plan as active. The init block keeps the UI state in step with
 * the stored plan and the upload protocols, and hands six repository flows to ViewStateCombineFlow
 * together with this ViewModel. sync uploads the state's items and deactivates the stored plan,
 * showResult clears the protocols, and exit disables and clears the plan. loadData, sync,
 * showResult and exit share one error pattern: they remember errorCounter, reset it, set it to the
 * old value plus one on failure, and report the error through a dialog.
 */
package ru.dorrodor.office.ui.offline_mode

import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import org.threeten.bp.LocalDate
import ru.dorrodor.office.R
import ru.dorrodor.office.data.repositories.ActRepository
import ru.dorrodor.office.data.repositories.CategoryRepository
import ru.dorrodor.office.data.repositories.CitizensRepository
import ru.dorrodor.office.data.repositories.CoordinateRepository
import ru.dorrodor.office.data.repositories.FixRepository
import ru.dorrodor.office.data.repositories.PersonRepository
import ru.dorrodor.office.data.repositories.QuestionRepository
import ru.dorrodor.office.data.repositories.QuestionnaireTypeRepository
import ru.dorrodor.office.data.repositories.SchedulesRepository
import ru.dorrodor.office.data.repositories.ServiceFormRepository
import ru.dorrodor.office.data.repositories.ServiceRepository
import ru.dorrodor.office.data.repositories.medical.MedicalDictionaryRepository
import ru.dorrodor.office.data.repositories.medical.MedicalRepository
import ru.dorrodor.office.data.repositories.offline.OfflineModeRepository
import ru.dorrodor.office.data.repositories.offline.OfflineUploadHelper
import ru.dorrodor.office.data.repositories.stories.OfflineModeStore
import ru.dorrodor.office.data.repositories.stories.UserStore
import ru.dorrodor.office.domain.models.OfflineMode
import ru.dorrodor.office.domain.models.Person
import ru.dorrodor.office.domain.models.ProtocolItem
import ru.dorrodor.office.domain.models.citizen.MedicalCitizenItem
import ru.dorrodor.office.domain.models.fix.ISyncItem
import ru.dorrodor.office.domain.models.fix.SyncStatus
import ru.dorrodor.office.ui.base.BaseViewModel
import ru.dorrodor.office.ui.base.ErrorNotifyType
import ru.dorrodor.office.ui.base.EventBase
import ru.dorrodor.office.ui.base.ViewStateBase
import ru.dorrodor.utils.datetime.toddMMYYYY
import timber.log.Timber

/**
 * Screen's ViewModel.
 * Make all interactions between Data Layer and UI.
 * Launch offline processes.
 */
class OfflineViewModel @Inject constructor(
    fixRepository: FixRepository,
    private val userStore: UserStore,
    private val personRepository: PersonRepository,
    private val ioDispatcher: CoroutineDispatcher,
    private val offlineModeRepository: OfflineModeRepository,
    private val offlineModeStore: OfflineModeStore,
    internal val schedulesRepository: SchedulesRepository,
    internal val citizensRepository: CitizensRepository,
    coordinateRepository: CoordinateRepository,
    private val actRepository: ActRepository,
    private val serviceFormRepository: ServiceFormRepository,
    private val categoryRepository: CategoryRepository,
    private val questionnaireRepository: QuestionnaireTypeRepository,
    private val questionRepository: QuestionRepository,
    internal val medicalDictionaryRepository: MedicalDictionaryRepository,
    internal val medicalRepository: MedicalRepository,
    private val offlineUploadHelper: OfflineUploadHelper,
    override val serviceRepository: ServiceRepository,
    override val defaultDispatcher: CoroutineDispatcher
) : BaseViewModel<OfflineViewModel.ViewState>(serviceRepository, defaultDispatcher) {

    /**
     * pagerInit is launched first, so the pager tabs are filled while the flow subscriptions below
     * start; every job runs in viewModelScope and is cancelled with the ViewModel.
     */
    init {
        pagerInit()

        //Обновление представления в соответствии с данными плана
        //Update view in accordance with plan data
        offlineModeStore.offlineModeFlow
            .combine(
                offlineUploadHelper.protocolFlow
                    .onStart { emit(emptyList()) }
            ) { offlineMode, protocols ->
                _uiState.update {
                    // combine emits only after both sources have produced a value, so onStart's
                    // empty list lets the stored plan reach the UI before the helper emits any
                    // protocols. isExpanded is OR-ed with its current value, so an emission never
                    // collapses the panel; it forces it open while offline mode is active or
                    // protocols exist.
                    it.copy(
                        isExpanded = offlineMode.isActivate || it.isExpanded || protocols.isNotEmpty(),
                        scheduleViewData = it.scheduleViewData.copy(
                            startDate = offlineMode.startDateSchedule,
                            endDate = offlineMode.endDateSchedule
                        ),
                        actViewData = it.actViewData.copy(
                            persons = offlineMode.persons
                        ),
                        medViewData = it.medViewData.copy(
                            citizens = offlineMode.citizens,
                            startDate = offlineMode.startDateMed,
                            endDate = offlineMode.endDateMed,
                        ),
                        isOfflineMode = offlineMode.isActivate,
                        protocols = protocols
                    )
                }
            }
            .catch { Timber.e(it.stackTraceToString()) }
            .flowOn(defaultDispatcher)
            .launchIn(viewModelScope)

        //Выборка данных для синхронизации
        ViewStateCombineFlow(
            arrayOf(
                fixRepository.fixes,
                coordinateRepository.coordinates,
                actRepository.actForSyncFlow,
                fixRepository.assignments,
                medicalRepository.actualAssignments,
                medicalRepository.actualDrugs
            ),
            this
        )
            .catch { Timber.e(it.stackTraceToString()) }
            .flowOn(defaultDispatcher)
            .launchIn(viewModelScope)
    }


    /**
     * View's state.
     * Contain immutable data used for rendering the view.
     *
     * @property isLoad Indicates whether data is being loaded or synchronized
     * @property fragments Pager pages
     * @property scheduleViewData Представление данных плана графика
     * @property actViewData Представление данных плана актов
     * @property medViewData Представление данных медицинского плана
     * @property items Список подготовленных для синхронизации данных
     * @property synchronizedItems Список укомплектованных данных для синхронизации
     */
    data class ViewState(
        val isLoad: Boolean = false,
        val isExpanded: Boolean = false,
        val fragments: List<OfflineInputType> = emptyList(),
        val scheduleViewData: ScheduleViewData = ScheduleViewData(),
        val actViewData: ActViewData = ActViewData(),
        val medViewData: MedViewData = MedViewData(),
        val isOfflineMode: Boolean = false,
        val items: List<ISyncItem> = emptyList(),
        val synchronizedItems: List<ISyncItem> = emptyList(),
        val result: Boolean = false,
        val success: Boolean = false,
        val protocols: List<ProtocolItem> = emptyList()
    ) : ViewStateBase() {

        /**
         * The label depends only on isExpanded, which toggle flips and loadData sets to true.
         */
        val expandedText get() = if (isExpanded) "Перейти к деталям выгрузки" else "Перейти к синхронизации"

        /**
         * A non-empty protocol list means an upload has produced results that the user has not yet
         * dismissed with showResult.
         */
        val isShowProtocol get() = protocols.isNotEmpty()

        /**
         * Computed once per instance rather than in a getter, but every copy builds a new
         * instance, so it stays current. Protocols take precedence over the item count: with
         * protocols present the text is the results heading even when items is empty.
         */
        val textHelperSync = when {
            isShowProtocol -> "Результаты синхронизации"
            items.isEmpty() -> "Нет данных для синхронизации. Выйти из режима офлайн?"
            else -> "Имеются данные для синхронизации. Синхронизировать данные и выйти из режима офлайн?"
        }

        /**
         * Uses the same precedence as textHelperSync, so the button and the helper text always
         * describe the same case.
         */
        val textButton = when {
            isShowProtocol -> "С результатами синхронизации ознакомлен"
            items.isEmpty() -> "Выйти"
            else -> "Синхронизировать"
        }

        /**
         * When protocols exist, each synchronized item is given SUCCESS or FAILURE from the
         * protocol with the same id, and an item with no matching protocol is kept as is. Example:
         * items A and B with one successful protocol for A give A as SUCCESS and B unchanged. With
         * no protocols the pending items are shown instead.
         */
        val handledItems: List<ISyncItem>
            get() = if (isShowProtocol) {
                synchronizedItems.map { item ->
                    protocols.firstOrNull { it.id == item.id }?.let {
                        item.setStatus(
                            if (it.isSuccess) SyncStatus.SUCCESS else SyncStatus.FAILURE
                        )
                    } ?: item
                }
            } else items

        /**
         * True as soon as any one of the three plan parts is complete, since loadData loads each
         * complete part on its own.
         */
        val isValid
            get() = scheduleViewData.isScheduleComplete || actViewData.isPlanComplete || medViewData.isMedComplete

        /**
         * Loading is offered only for a valid plan while offline mode is not already active.
         */
        val vLoadButton get() = isValid && !isOfflineMode

        /**
         * result is set by sync and cleared by showResult, so the panel stays visible after
         * deactivation until the results are dismissed.
         */
        val vOfflinePan get() = isOfflineMode || result

        val mToSync get() = items.isNotEmpty()

    }

    /**
     * Events from ViewModel sent to the view.
     */
    sealed class Event : EventBase() {

        /**
         * Notifies the view to navigate to fragment.
         */
        data class Navigate(val destinationId: Int) : Event()
    }

    /**
     * Provide default value for ViewModel's state.
     */
    override val viewState get() = ViewState()

    /**
     * Fills the pager pages according to the user's access rights.
     */
    fun pagerInit() {
        // Tabs are added in a fixed order: Schedule, Act, Medical. A user with none of the three
        // rights gets an empty pager.
        viewModelScope.launch(defaultDispatcher) {
            val user = userStore.user

            val inputTypes = mutableListOf<OfflineInputType>()

            if (user.hasAccessToSchedules)
                inputTypes.add(OfflineInputType.Schedule)
            if (user.hasAccessToActs)
                inputTypes.add(OfflineInputType.Act)
            if (user.hasAccessToMedicine)
                inputTypes.add(OfflineInputType.Medical)


            // Replaces the whole list, so calling pagerInit again rebuilds the tabs rather than
            // appending to them.
            _uiState.update {
                it.copy(fragments = inputTypes)
            }
        }
    }

    /**
     * Either date may be null; the schedule part then becomes incomplete and is skipped by
     * loadData.
     */
    fun setScheduleDateRange(startDate: LocalDate?, endDate: LocalDate?) {
        viewModelScope.launch(defaultDispatcher) {
            _uiState.update {
                it.copy(scheduleViewData = it.scheduleViewData.copy(startDate = startDate, endDate = endDate))
            }
        }
    }

    /**
     * Only the dates change; the chosen citizens are kept. A null date makes the medical part
     * incomplete.
     */
    fun setMedCardDateRange(startDate: LocalDate?, endDate: LocalDate?) {
        viewModelScope.launch(defaultDispatcher) {
            _uiState.update {
                it.copy(medViewData = it.medViewData.copy(startDate = startDate, endDate = endDate))
            }
        }
    }

    /**
     * The repository lookup runs outside update, and an unknown id leaves the state unchanged.
     */
    fun addPerson(id: UUID) {
        viewModelScope.launch(defaultDispatcher) {
            personRepository.getPersonById(id)?.let { person ->
                _uiState.update {
                    val persons = it.actViewData.persons.toMutableList()

                    // The duplicate check runs inside update against the latest list, so adding
                    // the same id twice keeps a single entry.
                    if (persons.none { it.id == id })
                        persons.add(person)

                    it.copy(actViewData = it.actViewData.copy(persons = persons))
                }
            }
        }

    }

    /**
     * remove uses equality and drops only the first equal entry; a person not in the list leaves
     * it unchanged.
     */
    fun removePerson(person: Person) {
        viewModelScope.launch(defaultDispatcher) {
            _uiState.update {
                val persons = it.actViewData.persons.toMutableList()
                persons.remove(person)

                it.copy(actViewData = it.actViewData.copy(persons = persons))
            }
        }
    }

    /**
     * Same flow as addPerson: an unknown id adds nothing, and an id already present is not added
     * twice.
     */
    fun addMedicalCitizen(id: UUID) {
        viewModelScope.launch(defaultDispatcher) {
            citizensRepository.getMedicalCitizenItemById(id)?.let { citizen ->
                _uiState.update {
                    val citizens = it.medViewData.citizens.toMutableList()

                    if (citizens.none { it.id == id })
                        citizens.add(citizen)

                    it.copy(medViewData = it.medViewData.copy(citizens = citizens))
                }
            }
        }

    }

    /**
     * Removes the first citizen equal to the argument; a missing citizen is a no-op.
     */
    fun removeMedicalCitizen(citizen: MedicalCitizenItem) {
        viewModelScope.launch(defaultDispatcher) {
            _uiState.update {
                val citizens = it.medViewData.citizens.toMutableList()
                citizens.remove(citizen)

                it.copy(medViewData = it.medViewData.copy(citizens = citizens))
            }
        }
    }


    /**
     * Runs on the IO dispatcher because the loaders call the repositories directly.
     */
    fun loadData() {
        viewModelScope.launch(ioDispatcher) {
            val counter = errorCounter
            runCatching {
                errorCounter = 0

                // getAndUpdate returns the state from before isLoad was set, and the plan is read
                // from that snapshot, so later edits do not change what is loaded. The three parts
                // are loaded one after another, in this order.
                _uiState.getAndUpdate { it.copy(isLoad = true) }.run {

                    if (scheduleViewData.isScheduleComplete)
                        loadForSchedules(scheduleViewData.startDate, scheduleViewData.endDate)

                    if (actViewData.isPlanComplete)
                        loadForActs(actViewData.persons)

                    if (medViewData.isMedComplete)
                        // The non-null assertions hold because isMedComplete already requires both
                        // dates.
                        loadForMedicine(medViewData.citizens, medViewData.startDate!!, medViewData.endDate!!)

                }
            }.onFailure {
                errorCounter = counter + 1
                Timber.e(it.stackTraceToString())
            }.onSuccess {
                // This again reads the state from before the update. The plan is saved with
                // isActivate set to true, which reaches the init block through offlineModeFlow.
                _uiState.getAndUpdate { it.copy(isLoad = false, isExpanded = true) }.run {
                    //Сохранение сформированного плана
                    offlineModeStore.saveOfflineMode(
                        OfflineMode(
                            true,
                            scheduleViewData.startDate,
                            scheduleViewData.endDate,
                            actViewData.persons,
                            medViewData.citizens,
                            medViewData.startDate,
                            medViewData.endDate
                        )
                    )

                    // The first complete part decides the destination: schedule, then acts, then
                    // medicine. Example: no dates but one person gives R.id.search; neither
                    // schedule nor acts complete gives R.id.medicine.
                    eventChannel.send(
                        Event.Navigate(
                            if (scheduleViewData.isScheduleComplete) R.id.schedules
                            else if (actViewData.isPlanComplete) R.id.search
                            else R.id.medicine
                        )
                    )
                }
            }.exceptionOrNull()?.let { errorHandler(it, ErrorNotifyType.Dialog) }
                ?.also {
                    // Reached only on the failure path, so the loading flag is also cleared when a
                    // loader throws.
                    _uiState.update { it.copy(isLoad = false) }
                }
        }
    }

    /**
     * Получение данных графика по выбранному периоду [startDate] и [endDate]
     */
    private suspend fun loadForSchedules(startDate: LocalDate?, endDate: LocalDate?) = withContext(ioDispatcher) {

        // The item list is fetched before any detail load starts, because both detail passes below
        // iterate it.
        val scheduleItems = schedulesRepository.getScheduleItems(startDate, endDate, true)

        val citizensIds = mutableListOf<UUID>()

        // Schedules without a citizen id are skipped. toSet removes repeats, so three items with
        // citizens A, A and none lead to one citizen load and three schedule loads.
        scheduleItems.forEach {
            it.schedule.citizenId?.let { id ->
                citizensIds.add(id)
            }
        }

        // The launch calls are children of withContext, which returns only after every detail load
        // has finished, and it rethrows the first failure.
        citizensIds.toSet().map {
            launch { loadDetailCitizen(this@OfflineViewModel, it) }
        }

        scheduleItems.map {
            launch { loadDetailSchedule(this@OfflineViewModel, it) }
        }
    }

    private suspend fun loadForActs(persons: List<Person>) = withContext(ioDispatcher) {
        // Categories, service forms and the question loads run concurrently. The questionnaire
        // types themselves are fetched first, because each question load needs a type id.
        launch { categoryRepository.loadCategories(true) }
        launch { serviceFormRepository.loadServiceForms(true) }
        questionnaireRepository.loadQuestionnaireType(true).forEach {
            launch { questionRepository.loadQuestion(it.id, true) }
        }

        // All persons' act lists are requested in parallel and then awaited in list order. The
        // acts of each person are loaded one at a time, and the mapped results are not used.
        persons.map {
            async { actRepository.loadActs(it.id, true) }
        }.forEach { deferred ->
            // Акты каждого сотрудника загружаются по мере готовности их списка
            deferred.await().map {
                actRepository.loadAct(it.id, true)
            }
        }
    }

    /**
     * The date parameters are non-null here because loadData checks isMedComplete before calling.
     */
    private suspend fun loadForMedicine(citizens: List<MedicalCitizenItem>, startDate: LocalDate, endDate: LocalDate) = withContext(ioDispatcher) {
        // Every load is a child of withContext and is awaited before it returns.
        loadForMedicine(startDate, endDate, this@OfflineViewModel, citizens)
    }

    /**
     * A collapse is undone on the next emission of the init combine while offline mode is active
     * or protocols exist.
     */
    fun toggle() {
        viewModelScope.launch(defaultDispatcher) {
            _uiState.update { it.copy(isExpanded = !it.isExpanded) }
        }
    }

    /**
     * Выполнение синхронизации
     */
    fun sync() {
        // errorCounter is kept so that a failure increments the count from before the reset.
        viewModelScope.launch(defaultDispatcher) {
            val counter = errorCounter
            runCatching {
                errorCounter = 0

                //Отметка о запуске синхронизации
                _uiState.getAndUpdate { it.copy(isLoad = true, result = true) }.run {
                    //Отключение офлайн-режима в сохранённом плане
                    offlineModeStore.saveOfflineMode(offlineModeStore.offlineMode.copy(isActivate = false))

                    //Проверка подключения
                    if (serviceRepository.isConnect()) {
                        //Запуск выгрузки данных
                        offlineUploadHelper.uploadData(items)
                    } else {
                        // The no-connection branch sends an event without throwing, so onSuccess
                        // below runs after either branch.
                        eventChannel.send(EventBase.NoInternet)
                    }
                }
            }.onFailure {
                // The stored plan may already have been deactivated before the failure, because
                // the save comes first in the block.
                errorCounter = counter + 1
                Timber.e(it.stackTraceToString())
            }.onSuccess {
                // This copies whatever items the state holds at this moment into
                // synchronizedItems, which handledItems then pairs with the protocols.
                _uiState.update { it.copy(isLoad = false, synchronizedItems = it.items) }
                //Выключение режима и очистка данных офлайн-плана
                offlineModeRepository.disableAndClear()
            }.exceptionOrNull()?.let { errorHandler(it, ErrorNotifyType.Dialog) }
                ?.also {
                    // Only the loading flag is reset; result stays true, so the offline panel
                    // remains visible after a failed sync.
                    _uiState.update { it.copy(isLoad = false) }
                }
        }
    }

    /**
     * Dismisses the sync results: once the protocols are cleared and result is false, the panel is
     * shown only if offline mode is still active.
     */
    fun showResult() {
        viewModelScope.launch(defaultDispatcher) {
            val counter = errorCounter
            runCatching {
                errorCounter = 0

                // Protocols are cleared before result is reset, and a failure here leaves result
                // true.
                offlineUploadHelper.clearProtocols()

            }.onFailure {
                errorCounter = counter + 1
                Timber.e(it.stackTraceToString())
            }.onSuccess {
                // The protocol list in the state is not changed here; it is updated through
                // protocolFlow in init.
                _uiState.update { it.copy(result = false ) }
            }.exceptionOrNull()?.let { errorHandler(it, ErrorNotifyType.Dialog) }
                ?.also {
                    _uiState.update { it.copy(isLoad = false) }
                }
        }
    }

    /**
     * No state is changed on success; only the failure path resets the loading flag.
     */
    fun exit() {
        viewModelScope.launch(defaultDispatcher) {
            val counter = errorCounter
            runCatching {
                errorCounter = 0

                offlineModeRepository.disableAndClear()

            }.onFailure {
                errorCounter = counter + 1
                Timber.e(it.stackTraceToString())
            }.exceptionOrNull()?.let { errorHandler(it, ErrorNotifyType.Dialog) }
                ?.also {
                    _uiState.update { it.copy(isLoad = false) }
                }
        }
    }


    /**
     * A date range needs both ends. Example: both dates set give "c dd.MM.yyyy по dd.MM.yyyy" and
     * a complete schedule; one null gives an empty text and an incomplete schedule.
     */
    data class ScheduleViewData(val startDate: LocalDate? = null, val endDate: LocalDate? = null) {
        val textDateRange = if (startDate != null && endDate != null) "c ${startDate.toddMMYYYY()} по ${endDate.toddMMYYYY()}" else ""
        val isScheduleComplete = startDate != null && endDate != null
    }

    /**
     * One selected person is enough for the act part to be loaded.
     */
    data class ActViewData(val persons: List<Person> = emptyList()) {
        val isPlanComplete = persons.isNotEmpty()
    }

    /**
     * The medical part needs at least one citizen and both dates; the range text is formatted like
     * the schedule's.
     */
    data class MedViewData(val citizens: List<MedicalCitizenItem> = emptyList(), val startDate: LocalDate? = null, val endDate: LocalDate? = null) {
        val textDateRange = if (startDate != null && endDate != null) "c ${startDate.toddMMYYYY()} по ${endDate.toddMMYYYY()}" else ""
        val isMedComplete = citizens.isNotEmpty() && startDate != null && endDate != null
    }


}
