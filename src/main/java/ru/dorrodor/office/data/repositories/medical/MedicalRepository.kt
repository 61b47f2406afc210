/*
 * Serves the medical citizen list and each citizen's per-day assignments and drugs from the Room
 * cache. It fetches them from the API when TimestampRepository reports the cache key expired or a
 * refresh is forced. Network results replace the cached rows and save the timestamp inside one
 * database transaction, so a failure part-way rolls the whole batch back. Recorded assignments and
 * drug intakes are built locally with NOT_SYNC status. In offline mode they are only stored;
 * otherwise they are sent to the API and stored with SUCCESS once the call succeeds.
 */
package ru.dorrodor.office.data.repositories.medical

import androidx.room.withTransaction

import java.util.UUID

import javax.inject.Inject

import kotlin.time.Duration.Companion.hours

import kotlinx.coroutines.flow.Flow

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.OffsetDateTime

import ru.dorrodor.office.data.db.AppDatabase
import ru.dorrodor.office.data.db.CitizenDao
import ru.dorrodor.office.data.db.medical.MedicalDao
import ru.dorrodor.office.data.di.DataApiFactory
import ru.dorrodor.office.data.network.dto.toMedicalCitizenItem
import ru.dorrodor.office.data.network.dto.medical.toActualAssignmentFixDTO
import ru.dorrodor.office.data.network.dto.medical.toActualDrugFixDTO
import ru.dorrodor.office.data.network.dto.medical.toMedicalHolderData
import ru.dorrodor.office.data.repositories.TimestampRepository
import ru.dorrodor.office.data.repositories.stories.OfflineModeStore
import ru.dorrodor.office.data.utils.runNetworkOperation
import ru.dorrodor.office.domain.models.citizen.MedicalCitizenItem
import ru.dorrodor.office.domain.models.fix.SyncStatus
import ru.dorrodor.office.domain.models.medicine.assignment.ActualAssignment
import ru.dorrodor.office.domain.models.medicine.assignment.AssignmentWithActual
import ru.dorrodor.office.domain.models.medicine.drugs.ActualDrug
import ru.dorrodor.office.domain.models.medicine.drugs.DrugWithActual
import ru.dorrodor.office.domain.models.medicine.drugs.Intake
import ru.dorrodor.utils.datetime.toIsoString
import ru.dorrodor.utils.datetime.toLong

class MedicalRepository @Inject constructor(
    private val dataApiFactory: DataApiFactory,
    private val database: AppDatabase,
    private val citizenDao: CitizenDao,
    private val medicalDao: MedicalDao,
    private val offlineModeStore: OfflineModeStore,
    private val timestampRepository: TimestampRepository,
) {

    /**
     * Flow straight from the DAO's actual-assignment query, with no citizen or date filter applied
     * here.
     */
    val actualAssignments = medicalDao.getActualAssignmentsFlow()

    /**
     * Flow straight from the DAO's actual-drug query, likewise unfiltered here.
     */
    val actualDrugs = medicalDao.getActualDrugsFlow()

    suspend fun getCitizens(isRefresh: Boolean): List<MedicalCitizenItem> {
        // The citizen list uses one fixed key, so the whole list expires together after
        // LIFE_TIME_CACHED, or immediately when isRefresh is true.
        val isNetwork = timestampRepository.isFromNetwork(
            key = PREFIX_MEDICAL_CITIZENS,
            duration = LIFE_TIME_CACHED,
            isRefresh = isRefresh,
        )
        if (isNetwork) {
            // If the response body is null, the cached list is returned instead and the timestamp
            // is left unchanged, so the next call tries the network again.
            return runNetworkOperation(
                call = { dataApiFactory.getApi().getMedicalCitizens() },
                onSuccess = { response ->
                    val list = response.body()?.map { it.toMedicalCitizenItem() }
                        ?.sortedBy { it.name }
                        ?: return@runNetworkOperation citizenDao.getAllMedicalCitizenItems()
                    database.withTransaction {
                        // The table is cleared before inserting, so citizens missing from the
                        // response also disappear locally.
                        citizenDao.clearMedicalCitizens()
                        citizenDao.fetchMedicalCitizens(list)
                        timestampRepository.save(PREFIX_MEDICAL_CITIZENS, PREFIX_MEDICAL_CITIZENS)
                    }
                    return@runNetworkOperation list
                }
            )
        } else {
            // A fresh cache is read without any network call.
            return citizenDao.getAllMedicalCitizenItems()
        }
    }

    /**
     * Reads the cache only, without any network call.
     */
    fun getMedicalCitizenById(id: UUID): MedicalCitizenItem? {
        return citizenDao.getMedicalCitizenItemById(id)
    }

    suspend fun loadMedicalCards(isRefresh: Boolean, citizenId: UUID, date: LocalDate) {
        // The key joins the prefix, the citizen id and the ISO date, so each citizen-day pair is
        // cached and expires on its own.
        val citizenDateHashCode = "$PREFIX_MEDICAL_CARDS$citizenId${date.toIsoString()}"
        // The day key is derived with the device's current offset. getAssignmentsFlow,
        // getDrugsFlow and saveAssignmentHandler derive it the same way, so stored rows match
        // their queries.
        val dateInt = date.toLong(OffsetDateTime.now().offset)
        val isNetwork = timestampRepository.isFromNetwork(
            key = citizenDateHashCode,
            duration = LIFE_TIME_CACHED,
            isRefresh = isRefresh,
        )

        // No else branch: callers read the results through the DAO flows rather than a return
        // value.
        if (isNetwork) {
            runNetworkOperation(
                call = {
                    dataApiFactory.getApi().getMedicalCards(citizenId.toString(), date.toIsoString())
                },
                onSuccess = { response ->
                    val data = response.body()?.toMedicalHolderData(citizenId, dateInt)
                        ?: return@runNetworkOperation
                    database.withTransaction {
                        // Only this citizen's rows for this day are removed before the fresh data
                        // is inserted.
                        medicalDao.removeAssignments(citizenId, dateInt)
                        medicalDao.removeDrugs(citizenId, dateInt)

                        medicalDao.insertAssignments(data.assignments)
                        medicalDao.insertActualAssignments(data.actualAssignments)
                        medicalDao.insertDrugs(data.drugs)
                        medicalDao.insertActualDrugs(data.actualDrugs)

                        timestampRepository.save(citizenDateHashCode, PREFIX_MEDICAL_CITIZENS)
                    }
                }
            )
        }
    }

    suspend fun saveAssignmentHandler(
        medCardAssignmentId: UUID,
        assignmentId: UUID,
        date: LocalDate,
        time: LocalTime,
        executor: String,
        count: Int,
        note: String?
    ) {
        // Each call generates a new random id, so saving twice records two separate executions.
        // dateStamp is the same day key that getAssignmentsFlow filters on, so the record appears
        // under its date.
        val item = ActualAssignment(
            id = UUID.randomUUID(),
            medCardAssignmentId = medCardAssignmentId,
            assignmentId = assignmentId,
            date = LocalDateTime.of(date, time),
            dateStamp = LocalDateTime.of(date, time)
                .toLocalDate()
                .toLong(OffsetDateTime.now().offset),
            time = time,
            executor = executor,
            count = count,
            note = note,
            syncStatus = SyncStatus.NOT_SYNC
        )

        // In offline mode the record stays NOT_SYNC in the database and no request is made.
        if (offlineModeStore.isActivate()) {
            medicalDao.insertActualAssignments(listOf(item))
        } else {
            // Online, the record is written locally only from uploadAssignment's success path.
            uploadAssignment(item)
        }
    }

    /**
     * The local row is written with SUCCESS only after the API call succeeds; the item is sent as
     * a DTO built from it.
     */
    suspend fun uploadAssignment(item: ActualAssignment) {
        runNetworkOperation(
            call = {
                val dto = item.toActualAssignmentFixDTO()
                dataApiFactory.getApi().putActualAssignment(dto)
            },
            onSuccess = {
                medicalDao.insertActualAssignments(
                    listOf(
                        item.copy(syncStatus = SyncStatus.SUCCESS)
                    )
                )
            }
        )
    }

    fun getAssignmentsFlow(
        citizenId: UUID,
        date: LocalDate,
    ): Flow<List<AssignmentWithActual>> {
        // Same offset-based day key as loadMedicalCards, so the flow matches cached rows for that
        // date.
        return medicalDao.getAssignmentFlow(citizenId, date.toLong(OffsetDateTime.now().offset))
    }

    suspend fun saveDrugHandler(
        citizenId: UUID,
        medCardDrugId: UUID,
        drugId: Int,
        formId: UUID,
        drug: String,
        from: UUID,
        storageUnitId: UUID,

        timeOfDayId: Int,
        timeOfDay: String,
        date: LocalDate,
        time: LocalTime,
        count: Int,
        dosage: Double?,
        measureId: Int,
        measure: String,
    ) {
        // The record carries a single Intake moving count units from `from` to the citizen. The
        // record id, the intake id and the intake's third argument are each a fresh random UUID.
        val item = ActualDrug(
            id = UUID.randomUUID(),
            medCardDrugId = medCardDrugId,
            date = LocalDateTime.of(date, time),
            drugId = drugId,
            drug = drug,
            storageUnitId = storageUnitId,
            null,
            formId = formId,
            null,
            null,
            syncStatus = SyncStatus.NOT_SYNC,
            intakes = listOf(
                Intake(
                    id = UUID.randomUUID(),
                    drug,
                    UUID.randomUUID(),
                    time = time,
                    timeOfDayId = timeOfDayId,
                    timeOfDay = timeOfDay,
                    dosage = dosage,
                    measureId = measureId,
                    measure = measure,
                    count = count,
                    from = from,
                    to = citizenId,
                    syncStatus = SyncStatus.NOT_SYNC
                )
            )
        )

        // Offline, the drug record and its intake stay NOT_SYNC locally.
        if (offlineModeStore.isActivate()) {
            medicalDao.insertActualDrugs(listOf(item))
        } else {
            uploadDrug(item)
        }
    }

    /**
     * On success only the first intake is kept and marked SUCCESS. Items from saveDrugHandler hold
     * exactly one intake, while an item with none would make first() throw.
     */
    suspend fun uploadDrug(item: ActualDrug) {
        runNetworkOperation(
            call = {
                val dto = item.toActualDrugFixDTO()
                dataApiFactory.getApi().putActualDrug(dto)
            },
            onSuccess = {
                medicalDao.insertActualDrugs(
                    listOf(
                        item.copy(
                            syncStatus = SyncStatus.SUCCESS,
                            intakes = listOf(
                                item.intakes.first().copy(syncStatus = SyncStatus.SUCCESS),
                            )
                        )
                    )
                )
            }
        )
    }
    fun getDrugsFlow(
        citizenId: UUID,
        date: LocalDate,
    ): Flow<List<DrugWithActual>> {
        // Filters by the same offset-based day key as loadMedicalCards.
        return medicalDao.getDrugFlow(citizenId, date.toLong(OffsetDateTime.now().offset))
    }

    companion object {
        /**
         * Shared expiry for both the citizen list and the per-day cards.
         */
        private val LIFE_TIME_CACHED = 1L.hours

        /**
         * Prefix of the per-citizen, per-day card cache keys.
         */
        private const val PREFIX_MEDICAL_CARDS = "cards"

        /**
         * Key of the citizen list timestamp, also passed as the second argument of every save call
         * here.
         */
        private const val PREFIX_MEDICAL_CITIZENS = "medical_citizen_item"
    }

}
