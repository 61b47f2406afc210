/*
 * Holds the state of a schedule screen that shows planned visits on a calendar and the addresses
 * of the people being visited on a map. Three flows started in init, plus the load and
 * citizen-loading coroutines, all write into the single _uiState through copy-based updates. The
 * calendar actions change calendarData, and the map actions rebuild cameraPosition. One-off
 * results such as navigation, address errors and intents to open an external map app go out
 * through eventChannel. ViewState works out its texts and its filtered list from the fields it is
 * built with, so every update recomputes them.
 */
package ru.dorrodor.office.ui.schedule

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDate
import org.threeten.bp.OffsetDateTime
import ru.dorrodor.office.data.repositories.CitizensRepository
import ru.dorrodor.office.data.repositories.CoordinateRepository
import ru.dorrodor.office.data.repositories.MapKitRepository
import ru.dorrodor.office.data.repositories.SchedulesRepository
import ru.dorrodor.office.data.repositories.ServiceRepository
import ru.dorrodor.office.data.repositories.stories.OfflineModeStore
import ru.dorrodor.office.data.repositories.stories.ParametersStore
import ru.dorrodor.office.data.utils.getDateForSchedule
import ru.dorrodor.office.domain.models.WorkAction
import ru.dorrodor.office.domain.models.citizen.CitizenDetail
import ru.dorrodor.office.domain.models.schedule.ScheduleItemWithFix
import ru.dorrodor.office.ui.base.ErrorNotifyType
import ru.dorrodor.office.ui.base.EventBase
import ru.dorrodor.office.ui.base.ViewStateBase
import ru.dorrodor.office.ui.base.geo.BaseMapViewModel
import ru.dorrodor.office.ui.base.geo.GeoHelper
import ru.dorrodor.office.ui.map.toCameraPosition
import ru.dorrodor.office.ui.map.toCameraPositionEssential
import ru.dorrodor.office.ui.view.calendar.CalendarType
import ru.dorrodor.office.ui.view.calendar.OutlineType
import ru.dorrodor.office.ui.view.calendar.models.CalendarData
import ru.dorrodor.utils.getDeclension
import ru.dorrodor.utils.datetime.toLong
import timber.log.Timber

/**
 * Two dispatchers are injected: ioDispatcher runs only loadCitizensPerDate, and defaultDispatcher
 * runs every other coroutine and the flow collection.
 */
class SchedulesViewModel @Inject constructor(
    private val schedulesRepository: SchedulesRepository,
    parametersStore: ParametersStore,
    private val citizensRepository: CitizensRepository,
    private val coordinateRepository: CoordinateRepository,
    offlineModeStore: OfflineModeStore,
    private val ioDispatcher: CoroutineDispatcher,
    override val geoHelper: GeoHelper,
    mapKitRepository: MapKitRepository,
    override val serviceRepository: ServiceRepository,
    override val defaultDispatcher: CoroutineDispatcher
) : BaseMapViewModel<SchedulesViewModel.ViewState>(mapKitRepository, geoHelper, serviceRepository, defaultDispatcher) {

    /**
     * The getter builds a new ViewState with default values on every access, so each read gives
     * the default state, not the current one.
     */
    override val viewState: ViewState
        get() = ViewState()

    init {
        // When the parameters flow fails, isScheduleVisitNeed is forced to false, so the screen
        // falls back to not needing the flag instead of waiting for it.
        parametersStore.parametersFlow
            .mapLatest { params ->
                _uiState.update { state ->
                    state.copy(isScheduleVisitNeed = params.isScheduleVisitNeed)
                }
            }
            .catch {
                //сразу завершаем, если флаг не получили
                _uiState.update { state ->
                    state.copy(isScheduleVisitNeed = false)
                }
            }
            .flowOn(defaultDispatcher)
            .launchIn(viewModelScope)

        // Each list emitted by the repository replaces schedules and rebuilds the calendar marks
        // in the same update, so the list and the marks always match.
        schedulesRepository.schedules
            .mapLatest { list ->
                _uiState.update { state ->
                    state.copy(
                        schedules = list,
                        calendarData = state.calendarData.copy(markedDays = list.toMarkMap())
                    )
                }
            }
            .catch { e -> Timber.e(e.stackTraceToString()) }
            .flowOn(defaultDispatcher)
            .launchIn(viewModelScope)

        // The offline settings set the calendar range; a null start or end date falls back to the
        // matching field of CalendarData.DEFAULT.
        offlineModeStore.offlineModeFlow
            .mapLatest { offlineDto ->
                _uiState.update { state ->
                    state.copy(
                        isOfflineMode = offlineDto.isActivate,
                        calendarData = state.calendarData.copy(
                            start = offlineDto.startDateSchedule ?: CalendarData.DEFAULT.start,
                            end = offlineDto.endDateSchedule ?: CalendarData.DEFAULT.end
                        )
                    )
                }
            }
            .catch { e -> Timber.e(e.stackTraceToString()) }
            .flowOn(defaultDispatcher)
            .launchIn(viewModelScope)

        // The first load is not a refresh, so isLoad shows the full loading state rather than the
        // pull-to-refresh one.
        load(isRefresh = false)
    }

    /**
     * isRefresh picks which progress flag is raised: load(true) sets isLoad=false and
     * isRefresh=true, load(false) sets the reverse. Both flags are cleared on success and on
     * failure.
     */
    fun load(isRefresh: Boolean) {
        viewModelScope.launch(defaultDispatcher) {
            // The counter is saved before it is reset to 0 for the attempt, so a failure sets it
            // to the saved value plus one: with 2 earlier failures, a new failure leaves it at 3,
            // while a success leaves it at 0.
            val errorCount = errorCounter
            runCatching {
                errorCounter = 0

                _uiState.update { state ->
                    state.copy(isLoad = !isRefresh, isRefresh = isRefresh)
                }

                // This result overwrites schedules and the marks directly, in the same way as the
                // schedules flow collected in init.
                schedulesRepository.getScheduleItems(isRefresh = isRefresh)
            }
                .onFailure { exception ->
                    errorCounter = errorCount + 1
                    Timber.e(exception.stackTraceToString())
                }
                .onSuccess { result ->
                    _uiState.update { state ->
                        state.copy(
                            schedules = result,
                            isLoad = false,
                            isRefresh = false,
                            calendarData = state.calendarData.copy(markedDays = result.toMarkMap())
                        )
                    }
                }
                .onFailure { resumableException ->
                    _uiState.update { state ->
                        state.copy(isLoad = false, isRefresh = false)
                    }
                    // The progress flags are cleared before errorHandler runs, so the error dialog
                    // never appears over a spinner that is still showing.
                    errorHandler(resumableException, ErrorNotifyType.Dialog)
                }
        }
    }

    /**
     * Only selectedDay changes here; filteredList, textDate, dCount and the other derived
     * ViewState values follow because the copy recomputes them.
     */
    fun applyDate(day: LocalDate) {
        viewModelScope.launch(defaultDispatcher) {
            _uiState.update { state ->
                state.copy(
                    calendarData = state.calendarData.copy(selectedDay = day)
                )
            }
        }
    }

    /**
     * Each call switches the calendar between week and month mode.
     */
    fun onExpand() {
        viewModelScope.launch(defaultDispatcher) {
            _uiState.update { state ->
                state.copy(
                    calendarData = state.calendarData.copy(
                        mode = when (state.calendarData.mode) {
                            is CalendarType.Week -> CalendarType.Month
                            is CalendarType.Month -> CalendarType.Week
                        }
                    )
                )
            }
        }
    }

    /**
     * событие для перехода к созданию расписания на выбранную дату
     */
    fun toNewSchedule() {
        viewModelScope.launch(defaultDispatcher) {
            // The date is read when the coroutine runs, so it is whichever day is selected at that
            // moment.
            val date = _uiState.value.calendarData.selectedDay
            eventChannel.send(Event.ToNewSchedule(date = date))
        }
    }

    /**
     * преобразуем в карту отметок по датам для календаря
     *
     * значения OutlineType:
     *  если есть хотя бы одно незафиксированное посещение (actualBeginDate == null) — один цвет
     *  если все зафиксированы (actualBeginDate != null) — другой цвет
     */
    private fun List<ScheduleItemWithFix>.toMarkMap(): Map<LocalDate, OutlineType> {
        // Only SOCIAL_SERVICE_ACTION items are marked; a day that has only other actions gets no
        // entry in the map.
        val filtered = this
            .filter { it.schedule.workAction == WorkAction.SOCIAL_SERVICE_ACTION }

        // Items are grouped by the local date of beginDate. For example, with two items on one
        // day, one of them with a null actualBeginDate, that day gets the first Filled value; if
        // both have actualBeginDate set, it gets the second.
        val schedules = filtered
            .groupBy { schedule ->
                schedule.schedule.beginDate.toLocalDate()
            }.mapValues { (_, list) ->
                var isNotFix = false
                // return@forEach leaves only the current lambda call, so iteration goes on, but
                // isNotFix never goes back to false once it is set.
                list.iterator().forEach { schedule ->
                    if(schedule.schedule.actualBeginDate == null) {
                        isNotFix = true
                        return@forEach
                    }
                }

                if(isNotFix) OutlineType.Filled(267592000)
                else OutlineType.Filled(252247808)
            }

        return schedules
    }

    /**
     * With a citizenId, only that citizen's detail is loaded. If the id is null or no detail is
     * found, every citizen in the selected day's schedule is loaded concurrently instead. Failures
     * are handled by the same counter and dialog pattern that load uses.
     */
    fun loadCitizensPerDate(citizenId: UUID?) {
        viewModelScope.launch(ioDispatcher) {
            val errorCount = errorCounter
            runCatching {
                errorCounter = 0

                // getAndUpdate returns the state from before the update. Its citizenIds come from
                // the schedules and the selected day, which this update leaves unchanged. The new
                // showBottom UUID makes the state differ from the previous one.
                val loadState = _uiState.getAndUpdate { state ->
                    state.copy(showBottom = UUID.randomUUID(), citizenId = citizenId, isLoadCitizens = true)
                }

                //если выбранного гражданина не нашли, берем всех граждан на выбранную дату
                citizenId?.let { citizensRepository.getCitizenDetailById(it)?.let { detail -> listOf(detail) } }
                    ?: getCitizensForMap(loadState).mapNotNull { it.await() }
            }
                .onFailure { exception ->
                    errorCounter = errorCount + 1
                    Timber.e(exception.stackTraceToString())
                }
                .onSuccess { citizens ->
                    val isAllFources = citizens.all { !it.address.isNullOrBlank() }
                    // Citizens that have an address but lack latitude or longitude are keyed by
                    // address; if two of them share an address, associate keeps the id of the last
                    // one.
                    val citizensWithoutPoints = citizens
                        .filter { it.longitude == null || it.latitude == null }
                        .filter { !it.address.isNullOrBlank() }
                        .associate { it.address!! to it.id }

                    // The search result is used as a flag: when it is false, a SEARCH error is
                    // added below.
                    val fourcesPointsWithoutPoints = mapKitRepository.searchAddressCoordinates(citizensWithoutPoints)

                    // The citizens are fetched a second time after the address search instead of
                    // reusing citizens, and only those with both coordinates end up in the map.
                    val citizenWithPoints: Map<CitizenDetail, Point> = if (citizenId != null) {
                        citizensRepository.getCitizenDetailById(citizenId)?.let { listOf(it).toCitizenWithPoints() }
                            ?: mutableMapOf()
                    } else {
                        getCitizensForMap(_uiState.value).mapNotNull { it.await() }.toCitizenWithPoints()
                    }

                    //если есть ошибки в адресах или при определении координат по адресу, отправляем событие об ошибке
                    val errors = mutableListOf<Event.Companion.AddressErrorType>().also { list ->
                        if (!isAllFources) list.add(Event.Companion.AddressErrorType.EMPTY)
                        if (!fourcesPointsWithoutPoints) list.add(Event.Companion.AddressErrorType.SEARCH)
                    }
                    // The address error event is sent only when at least one point was found; when
                    // none was found, the map title reports the failure instead.
                    if(errors.isNotEmpty() && citizenWithPoints.isNotEmpty()) eventChannel.send(Event.ErrorAddress(types = errors))

                    _uiState.update { state ->
                        //центр маркера
                        val point = citizenWithPoints.values.firstOrNull() ?: state.cameraPosition.target

                        //для одного гражданина берем его из списка
                        val citizen = if(citizenId != null) citizens.firstOrNull { it.id == citizenId } else null

                        // A single citizen gets marker zoom (17) and a whole day gets cluster zoom
                        // (13). showBottom gets a new UUID again, so the bottom panel receives a
                        // changed value.
                        state.copy(
                            citizenWithPoints = citizenWithPoints,
                            cameraPosition = state.cameraPosition.toCameraPositionEssential().copy(target = point, zoom = if(citizenId != null) SCALE_MARK else SCALE_CLUSTER).toCameraPosition(),
                            showBottom = UUID.randomUUID(),
                            currentCitizen = citizen,
                            isLoadCitizens = false,
                        )
                    }
                }
                .onFailure { resumableException ->
                    errorHandler(resumableException, ErrorNotifyType.Dialog)
                    // isLoad and isRefresh are cleared here together with isLoadCitizens.
                    _uiState.update { state ->
                        state.copy(isLoad = false, isRefresh = false, isLoadCitizens = false)
                    }
                }
        }
    }

    /**
     * isMark chooses the zoom in the same way as loadCitizensPerDate does: SCALE_MARK for a
     * marker, SCALE_CLUSTER for a cluster.
     */
    fun navigateTo(citizen: CitizenDetail?, point: Point, isMark: Boolean) {
        viewModelScope.launch(defaultDispatcher) {
            _uiState.update { state ->
                state.copy(
                    cameraPosition = state.cameraPosition.toCameraPositionEssential().copy(target = point, zoom = if(isMark) SCALE_MARK else SCALE_CLUSTER).toCameraPosition(),
                    currentCitizen = citizen,
                    showBottom = UUID.randomUUID()
                )
            }
        }
    }

    /**
     * Passed straight to mapKitRepository; this view model keeps no map state of its own.
     */
    fun initMap() {
        mapKitRepository.initMap()
    }

    /**
     * Stores the given camera position exactly as it is, without changing zoom or clamping it.
     */
    fun updateCameraPosition(cp: CameraPosition) {
        viewModelScope.launch(defaultDispatcher) {
            _uiState.update { state ->
                state.copy(
                    cameraPosition = cp
                )
            }
        }
    }

    /**
     * Moves to the given position at marker zoom. The current citizen is kept only when the screen
     * shows a single citizen (citizenId set); otherwise it is cleared.
     */
    fun onUser(cp: CameraPosition) {
        viewModelScope.launch(defaultDispatcher) {
            _uiState.update { state ->
                state.copy(
                    cameraPosition = cp.toCameraPositionEssential().copy(zoom = SCALE_MARK).toCameraPosition(),
                    currentCitizen = if(state.citizenId != null) state.currentCitizen else null
                )
            }
        }
    }

    /**
     * The zoom is stepped by 2 and clamped to the range 0 to 20: for example, 19 + 2 = 21 becomes
     * 20, and 1 − 2 = −1 becomes 0.
     */
    fun changeScale(isIncrease: Boolean) {
        viewModelScope.launch(defaultDispatcher) {
            _uiState.update { state ->
                val scale = state.cameraPosition.toCameraPositionEssential().let {
                    if(isIncrease) it.copy(zoom = (it.zoom + SCALE_CHANGE_STEP).setEffectiveScale())
                    else it.copy(zoom = (it.zoom - SCALE_CHANGE_STEP).setEffectiveScale())
                }.toCameraPosition()

                state.copy(cameraPosition = scale)
            }
        }
    }

    /**
     * Only the azimuth is reset to 0; target, zoom and tilt stay as they are.
     */
    fun onNorth() {
        viewModelScope.launch(defaultDispatcher) {
            _uiState.update { state ->
                val position = state.cameraPosition.toCameraPositionEssential().copy(azimuth = 0f).toCameraPosition()

                state.copy(cameraPosition = position)
            }
        }
    }

    fun subscribeLocationUpdates() {
        viewModelScope.launch(defaultDispatcher) {
            // Location updates start only when fine location permission is granted; otherwise the
            // call does nothing.
            if(geoHelper.fineIsGranted) coordinateRepository.startLocationUpdatesOnMap()
        }
    }

    fun unsubscribeLocationUpdates() {
        viewModelScope.launch(defaultDispatcher) {
            coordinateRepository.unsubscribeLocation()
        }
    }

    /**
     * Sends nothing when there is no current citizen or either coordinate is missing. Otherwise it
     * wraps a geo: URI built from latitude then longitude in a chooser intent.
     */
    fun redirectToMapApp() {
        viewModelScope.launch(defaultDispatcher) {
            _uiState.value.currentCitizen?.let { citizen ->
                if(citizen.latitude != null && citizen.longitude != null) {
                    val gmmIntentUri = Uri.parse("geo:${citizen.latitude}, ${citizen.longitude}")
                    val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                    val intent = Intent.createChooser(mapIntent, "Выберете приложение в котором Вам будет удобно построить маршрут.")

                    eventChannel.send(EventBase.RedirectTo(intent = intent))
                }
            }
        }
    }

    /**
     * Every property declared in the body is computed once at construction, so each copy made in
     * an _uiState update gets freshly derived texts and lists.
     */
    data class ViewState(
        val schedules: List<ScheduleItemWithFix>? = null,
        val isLoad: Boolean = true,
        val isRefresh: Boolean = false,
        val isScheduleVisitNeed: Boolean = false,
        val isOfflineMode: Boolean = false,
        val citizenWithPoints: Map<CitizenDetail, Point> = mutableMapOf(),
        val currentCitizen: CitizenDetail? = null,
        val cameraPosition: CameraPosition = CameraPosition(
            Point(59.945933, 30.320045),
            SCALE_INIT,
            0f,
            0f
        ),
        val showBottom: UUID = UUID.randomUUID(),
        val calendarData: CalendarData = CalendarData.DEFAULT,
        val citizenId: UUID? = null,
        val isLoadCitizens: Boolean = false,
    ) : ViewStateBase() {
        //дата текстом
        val textDate = calendarData.selectedDay.toLong(OffsetDateTime.now().offset).getDateForSchedule()

        //список, отфильтрованный по выбранной дате
        val filteredList = schedules?.filter {
            // Only items whose beginDate falls on selectedDay are kept, sorted by beginDate; a
            // null schedules list gives an empty list.
            it.schedule.beginDate.toLocalDate().isEqual(calendarData.selectedDay)
        }?.sortedBy { it.schedule.beginDate } ?: listOf()

        //количество зафиксированных посещений
        val dCount = filteredList.let { list ->
            val filtered = list.filter { it.schedule.actualBeginDate != null }
            "Зафиксировано ${filtered.count()} ${filtered.count().getDeclension("посещение", "посещения", "посещений")}"
        }

        //все уникальные citizenId
        val citizenIds = filteredList
            .mapNotNull { it.schedule.citizenId }
            .toSet()

        //текст если нет данных для отображения
        val textEmpty = if(filteredList.isEmpty()) "Нет запланированных посещений" else ""

        //если не null, то получаем адрес одного гражданина
        private val isOnlyAddress = citizenId != null

        /**
         * The date subtitle is shown only in the whole-day mode; in single-citizen mode the
         * citizen's name goes in the title instead.
         */
        val textToolbarSubtitle = if(isOnlyAddress) "" else "Адреса получателей услуг на $textDate"

        val textToolbarTitle = if(isOnlyAddress) currentCitizen?.name ?: "" else ""

        //заголовок карты
        val dTextMapTitle = if(isOnlyAddress) {
            // For a single citizen, the loading text comes first; after that, an empty point map
            // means the coordinates could not be found.
            when {
                isLoadCitizens -> "Получение адреса..."
                citizenWithPoints.isEmpty() -> "Координаты адреса не удалось определить"
                else -> currentCitizen?.name ?: ""
            }
        } else {
            // For a whole day, the checks run in this order: loading, then no citizens planned for
            // the date, then none of the citizens having a point.
            when {
                isLoadCitizens -> "Получение адресов..."
                citizenIds.isEmpty() -> "На выбранную дату нет запланированных посещений"
                citizenWithPoints.isEmpty() -> "Координаты получателей услуг определить не удалось"
                else -> currentCitizen?.name ?: ""
            }
        }

        //дополнительная информация о гражданине к карте
        val dAddress = if (isLoadCitizens) "" else currentCitizen?.address ?: ""
    }

    /**
     * These are screen-specific events sent through eventChannel alongside the base events such as
     * RedirectTo.
     */
    sealed class Event: EventBase() {
        data class ToNewSchedule(val date: LocalDate): Event()

        /**
         * types may hold both EMPTY and SEARCH when blank addresses and a failed coordinate search
         * happen in the same load.
         */
        data class ErrorAddress(val types: List<Companion.AddressErrorType>): Event()

        companion object {
            enum class AddressErrorType {
                EMPTY, SEARCH
            }
        }
    }

    /**
     * Starts one async per citizen id in the caller's scope, so the loads run concurrently. A
     * failed load is logged and yields null, which callers drop with mapNotNull. All the
     * concurrent calls update the same errorCounter.
     */
    private fun CoroutineScope.getCitizensForMap(state: ViewState): List<Deferred<CitizenDetail?>> =
        state.citizenIds.map { citizenId ->
            async {
                val errorCount = errorCounter
                runCatching {
                    errorCounter = 0

                    citizensRepository.loadDetailCitizen(citizenId, false)
                }.onFailure { resumableException ->
                    errorCounter = errorCount + 1
                    Timber.e(resumableException.stackTraceToString())
                }.getOrNull()
            }
        }

    /**
     * Citizens missing either coordinate are dropped; Point takes latitude first, then longitude.
     */
    private fun List<CitizenDetail>.toCitizenWithPoints(): Map<CitizenDetail, Point> {
        return this
            .filter { it.longitude != null && it.latitude != null }
            .associate { detail ->
                detail to Point(detail.latitude!!, detail.longitude!!)
            }
            .toMutableMap()
    }

    /**
     * The zoom limits 0 and 20 are used only by setEffectiveScale; the other values are the zoom
     * levels that the map actions move to.
     */
    companion object {
        /** шаг изменения масштабирования */
        const val SCALE_CHANGE_STEP = 2.0f
        /** масштабирование для маркера */
        const val SCALE_MARK = 17f
        /** масштабирование для кластера*/
        const val SCALE_CLUSTER = 13f
        /** масштабирование для старта*/
        const val SCALE_INIT = 5f
        /** максимальное масштабирование */
        private const val SCALE_MAX = 20f
        /** минимальное масштабирование */
        private const val SCALE_MIN = 0f

        /**
         * Values above 20 become 20, values below 0 become 0, and values in between are returned
         * unchanged.
         */
        fun Float.setEffectiveScale(): Float {
            return when {
                (this > SCALE_MAX) -> SCALE_MAX
                (this < SCALE_MIN) -> SCALE_MIN
                else -> this
            }
        }
    }
}
