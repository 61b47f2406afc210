/*
 * Keeps a local Room copy of schedule entries and their detail in step with a remote API, serving
 * reads from the database unless the stored timestamp for a cache key has expired or a refresh is
 * forced. On the network path the read methods replace the stored rows inside one database
 * transaction, save a new timestamp and return rows re-read from the database. The write methods
 * call the API first, throw CommonNetworkException on a non-successful response, and only then
 * refresh or patch local data. Failures on the refresh paths are logged and rethrown to the
 * caller.
 */
package ru.dorrodor.office.data.repositories

import androidx.room.withTransaction
import java.math.BigDecimal
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.OffsetDateTime
import retrofit2.awaitResponse
import ru.dorrodor.office.data.db.AppDatabase
import ru.dorrodor.office.data.db.PlanDao
import ru.dorrodor.office.data.db.ScheduleDao
import ru.dorrodor.office.data.db.diary.DiaryDao
import ru.dorrodor.office.data.di.DataApiFactory
import ru.dorrodor.office.data.network.dto.CommentDTO
import ru.dorrodor.office.data.network.dto.schedule.PlanDTO
import ru.dorrodor.office.data.network.dto.schedule.ScheduleDTO
import ru.dorrodor.office.data.network.dto.schedule.getDataSchedule
import ru.dorrodor.office.data.network.dto.schedule.toScheduleItem
import ru.dorrodor.office.domain.CommonNetworkException
import ru.dorrodor.office.domain.models.Contract
import ru.dorrodor.office.domain.models.WorkAction
import ru.dorrodor.office.domain.models.schedule.ScheduleItemWithFix
import ru.dorrodor.office.domain.models.schedule.ScheduleWithPlans
import ru.dorrodor.office.domain.models.schedule.ScheduleWithPlansAndDiary
import ru.dorrodor.utils.datetime.toIsoString
import ru.dorrodor.utils.datetime.toLong
import timber.log.Timber
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@Singleton
class SchedulesRepository @Inject constructor(
    private val dataApiFactory: DataApiFactory,
    private val database: AppDatabase,
    internal val scheduleDao: ScheduleDao,
    internal val diaryDao: DiaryDao,
    internal val planDao: PlanDao,
    internal val timestampRepository: TimestampRepository,
) {

    /**
     * Read straight from the DAO, with no cache check, network refresh or date window applied.
     */
    val schedules: Flow<List<ScheduleItemWithFix>> = scheduleDao.getAllSchedulesFlow()

    /**
     * Возвращает расписание актуальное за начиная с [beginDate] включительно до [endDate] включительно.
     * По умолчанию - в интервале дат с годовой разницей от текущей даты.
     * Если вызов не обновляет, возвращается расписание из локального хранилища.
     *
     * @param beginDate дата начала расписания
     * @param endDate дата конца расписания
     * @param isRefresh обновлять ли значения из сети
     * @return расписание
     */
    suspend fun getScheduleItems(
        beginDate: LocalDate? = start,
        endDate: LocalDate? = end,
        isRefresh: Boolean = false,
    ): List<ScheduleItemWithFix> {
        // Only the begin date is part of the key, so calls with the same begin date but different
        // end dates share one cache timestamp; a null begin date gives the key "schedule_items0".
        val keyCacheTime = PREFIX_SCHEDULE_ITEMS + (beginDate?.hashCode() ?: 0)

        // Goes to the network when isRefresh is true or the timestamp for this key is older than
        // LIFE_TIME_CACHED_ITEMS, judging by the arguments passed.
        return if (timestampRepository.isFromNetwork(
                keyCacheTime, LIFE_TIME_CACHED_ITEMS, isRefresh
            ) ) {
            try {
                // A successful response with a null body returns an empty list at once, leaving
                // stored rows and the timestamp unchanged.
                val result = dataApiFactory.getApi()
                    .getSchedules(beginDate?.toIsoString(), endDate?.toIsoString())
                    .awaitResponse().run {
                        if (this.isSuccessful) body()
                        else throw CommonNetworkException().apply { getErrorText(this@run) }
                    }?.map {
                        it.toScheduleItem()
                    } ?: return emptyList()

                // Clearing, inserting and re-reading run in one Room transaction, so a throw in
                // any step rolls back the database writes; the returned list is the filtered
                // database read, not the raw response.
                database.withTransaction {
                    scheduleDao.clearScheduleItems()
                    scheduleDao.fetchScheduleItems(items = result)
                    timestampRepository.save(keyCacheTime, PREFIX_SCHEDULE_ITEMS)
                    // Dates become longs using the current system offset, the same conversion as
                    // the cache path, so both paths filter the table the same way.
                    scheduleDao.getScheduleItems(
                        beginDate?.toLong(OffsetDateTime.now().offset),
                        endDate?.toLong(OffsetDateTime.now().offset),
                    )
                } ?: emptyList()
            } catch (e: Throwable) {
                // Logged at debug level and rethrown unchanged, so callers still receive the
                // original exception.
                Timber.d(e.stackTraceToString())
                throw e
            }
        }
        else {
            scheduleDao.getScheduleItems(
                beginDate?.toLong(OffsetDateTime.now().offset),
                endDate?.toLong(OffsetDateTime.now().offset),
            )

        }
    }

    /**
     * Возвращает детальное расписание по его идентификатору [id].
     * Если вызов не обновляет, возвращается расписание из локального хранилища.
     *
     * @param id идентификатор расписания
     * @param isRefresh обновлять ли значения из сети
     * @return расписание
     */
    suspend fun getDetailSchedule(
        id: UUID,
        isRefresh: Boolean = false,
    ): ScheduleWithPlans? {
        // Each schedule id has its own cache key and timestamp, independent of the list key.
        val keyCacheTime = PREFIX_SCHEDULE_DETAIL + id

        return if (timestampRepository.isFromNetwork(
                keyCacheTime, LIFE_TIME_CACHED_DETAIL, isRefresh
            ) ) {
            try {
                // A null body returns null without touching stored data; otherwise the response is
                // split into schedules, plans, cross references, medical assignments and attribute
                // types.
                val result = dataApiFactory.getApi()
                    .getScheduleDetail(id.toString())
                    .awaitResponse().run {
                        if (this.isSuccessful) body()
                        else throw CommonNetworkException().apply { getErrorText(this@run) }
                    }?.getDataSchedule() ?: return null
                // The old schedule row is removed before the new rows are written, all in one
                // transaction, and the result is re-read by id rather than built from the
                // response.
                database.withTransaction {
                    scheduleDao.removeScheduleById(id)
                    scheduleDao.fetchSchedules(result.schedules)
                    planDao.fetchPlans(result.plans)
                    diaryDao.fetchPlanAssignCrossRefs(result.crossPlanAssign)
                    diaryDao.fetchMedicalAssignments(result.medicalAssignments)
                    diaryDao.fetchAssignAttrCrossRefs(result.crossAssignAttr)
                    diaryDao.fetchAttributeType(result.attributeTypes)
                    timestampRepository.save(keyCacheTime, PREFIX_SCHEDULE_DETAIL)
                    scheduleDao.getScheduleWithPlansById(id)
                }
            } catch (e: Throwable) {
                Timber.d(e.stackTraceToString())
                throw e
            }
        }
        else {
            scheduleDao.getScheduleWithPlansById(id)

        }
    }

    /**
     * No refresh or cache check: it returns only what earlier detail loads stored, or null.
     */
    fun getScheduleWithPlansAndDiary(id: UUID): ScheduleWithPlansAndDiary? =
        scheduleDao.getScheduleWithPlansAndDiaryById(id)

    /**
     * Сохранение звписи в расписание.
     *
     * @param id идентификатор записи
     * @param citizenId идентификатор получателя услуги
     * @param date дата записи
     * @param beginTime время начала записи
     * @param endTime время конца записи
     * @param services список идентификаторов услуг, которые запланировано провести
     */
    suspend fun saveSchedule(
        id: UUID?,
        workAction: WorkAction?,
        citizenId: UUID?,
        date: LocalDate?,
        beginTime: LocalTime?,
        endTime: LocalTime?,
        services: List<Contract>,
    ) {
        // Begin and end share one calendar date; for example, date D with 09:00 and 10:30 gives D
        // 09:00 and D 10:30.
        val beginDateTime = LocalDateTime.of(date, beginTime)
        val endDateTime = LocalDateTime.of(date, endTime)

        // TODO: фиксированно 1 единицу услуги

        val plans = services.map {
            // Each contract becomes one plan dated at the begin time, with count always the string
            // "1".
            PlanDTO(
                serviceId = it.serviceId,
                contractId = it.id,
                date = beginDateTime,
                count = BigDecimal.valueOf(1).toString(),
            )
        }

        // workAction must be non-null, or the !! throws NullPointerException before any request is
        // sent; id is passed through as given.
        val schedule = ScheduleDTO(
            id = id,
            citizenId = citizenId,
            workAction = workAction?.id!!,
            beginDate = beginDateTime,
            endDate = endDateTime,
            plans = plans,
        )
        try {
            // This request uses the synchronous execute call, unlike the awaited calls elsewhere
            // in the class.
            dataApiFactory.getApi()
                .postSchedule(schedule)
                .execute()
                .also {
                    if (!it.isSuccessful)
                        throw CommonNetworkException().apply { getErrorText(it) }
                }
            // After a successful post, the list is reloaded for the default window, and the detail
            // is reloaded only when id is not null.
            getScheduleItems(isRefresh = true)
            id?.run { getDetailSchedule(this, true) }
        }
        catch (e: Throwable) {
            Timber.e(e.stackTraceToString())
            throw e
        }
    }

    /**
     * Удаляет запись из расписания с идентификатором, равным [id].
     */
    suspend fun removeSchedule(id: UUID?) {
        dataApiFactory.getApi()
            .deleteSchedule(id.toString())
            .awaitResponse()
            .also {
                if (!it.isSuccessful)
                    throw CommonNetworkException().apply { getErrorText(it) }
            }
        getScheduleItems(isRefresh = true)
    }

    /**
     * Отмечает записи в расписании как прочитанную.
     *
     * @param scheduleId идентификатор записи
     */
    suspend fun readComment(
        scheduleId: UUID,
        commentId: UUID?,
        text: String?,
    ) {
        // One timestamp is used both in the request and in the local update, so server and
        // database record the same read time.
        val readDate = LocalDateTime.now()

        val comment = CommentDTO(
            id = commentId,
            text = text,
            readDate = readDate,
        )
        dataApiFactory.getApi()
            .postComment(comment)
            .awaitResponse()
            .also {
                if (!it.isSuccessful)
                    throw CommonNetworkException().apply { getErrorText(it) }
            }
        // The local read date and status change only after the server accepted the comment; a
        // failed request throws before these lines.
        scheduleDao.updateReadDate(scheduleId, readDate)
        scheduleDao.updateReadStatus(scheduleId, true)
    }

    /**
     * Both cache lifetimes are one minute. start and end are computed once, when the companion is
     * initialised, so the default window stays one year either side of that day for the life of
     * the process.
     */
    companion object {
        private const val PREFIX_SCHEDULE_DETAIL: String = "schedule_detail"
        private const val PREFIX_SCHEDULE_ITEMS: String = "schedule_items"
        private val LIFE_TIME_CACHED_ITEMS: Duration = 1L.toDuration(DurationUnit.MINUTES)
        private val LIFE_TIME_CACHED_DETAIL: Duration = 1L.toDuration(DurationUnit.MINUTES)
        private val start = LocalDate.now().minusYears(1)
        private val end = LocalDate.now().plusYears(1)
    }
}
