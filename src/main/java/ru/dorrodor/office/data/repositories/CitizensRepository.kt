/*
 * Keeps citizen lists and citizen details cached in the Room database and decides on each call
 * whether to reload them from the network API. Both loaders build a timestamp key from a prefix
 * and the current onlyMyContracts value, then ask TimestampRepository whether to use the network.
 * On the network path they write the rows and the timestamp in one transaction; otherwise they
 * read the rows from CitizenDao.
 */
package ru.dorrodor.office.data.repositories

import androidx.room.withTransaction
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import retrofit2.awaitResponse
import ru.dorrodor.office.data.db.AppDatabase
import ru.dorrodor.office.data.db.CitizenDao
import ru.dorrodor.office.data.db.ContractDao
import ru.dorrodor.office.data.di.DataApiFactory
import ru.dorrodor.office.data.network.dto.LocationDTO
import ru.dorrodor.office.data.network.dto.getContracts
import ru.dorrodor.office.data.network.dto.toCitizenDetail
import ru.dorrodor.office.data.network.dto.toCitizenItem
import ru.dorrodor.office.data.repositories.stories.SettingsStore
import ru.dorrodor.office.data.utils.runNetworkOperation
import ru.dorrodor.office.domain.models.Contract
import ru.dorrodor.office.domain.models.citizen.CitizenDetail
import ru.dorrodor.office.domain.models.citizen.CitizenItem
import ru.dorrodor.office.domain.models.citizen.CitizenWithContracts
import ru.dorrodor.office.domain.models.citizen.MedicalCitizenItem
import ru.dorrodor.office.ui.setting.BoolItem
import timber.log.Timber
import java.util.UUID

@Singleton
class CitizensRepository @Inject constructor(
    private val dataApiFactory: DataApiFactory,
    private val settingsStore: SettingsStore,
    private val database: AppDatabase,
    private val citizenDao: CitizenDao,
    private val contractDao: ContractDao,
    private val timestampRepository: TimestampRepository
) {
    /**
     * True only when the zone-extended setting is Off. It is read from SettingsStore on every
     * access and is part of each cache key, so the two modes are cached separately.
     */
    val onlyMyContracts: Boolean
        get() = settingsStore.getSettings().isZoneExtended == BoolItem.Off

    suspend fun getCitizens(isRefresh: Boolean): List<CitizenItem> {
        // For example, the key is "citizen_itemtrue" in own-contracts mode and "citizen_itemfalse"
        // otherwise.
        val key = PREFIX_CITIZEN_ITEMS + onlyMyContracts
        return if (timestampRepository.isFromNetwork(key, LIFE_TIME_CACHED, isRefresh)) {
            runNetworkOperation({
                dataApiFactory.getApi().getCitizens(onlyMyContracts)
            }) { citizensDTO ->
                val citizens = citizensDTO.body()
                    ?.map { it.toCitizenItem() }
                    ?.sortedBy { it.name }
                    .orEmpty()
                // Clearing, inserting and saving the timestamp commit together or not at all. A
                // null body gives an empty list, which still replaces the cached citizens.
                database.withTransaction {
                    citizenDao.clearCitizens()
                    citizenDao.fetchCitizens(citizens)
                    timestampRepository.save(key, PREFIX_CITIZEN_ITEMS)
                }
                return@runNetworkOperation citizens
            }
        } else {
            citizenDao.getAllCitizenItem()
        }

    }

    suspend fun loadDetailCitizen(id: UUID, isRefresh: Boolean): CitizenDetail? {
        // For id X in own-contracts mode the key is "citizen_detail_X_true", so each citizen and
        // mode has its own timestamp.
        val key = PREFIX_CITIZEN_DETAIL + "_$id" + "_$onlyMyContracts"
        return if (timestampRepository.isFromNetwork(key, LIFE_TIME_CACHED, isRefresh)) {
            runNetworkOperation({
                dataApiFactory.getApi().getDetailCitizen(id, onlyMyContracts)
            }) { citizenDTO ->
                val citizenResponse = citizenDTO.body()
                // A missing body returns null before any write, so neither rows nor a timestamp
                // are saved.
                val citizen = citizenResponse?.toCitizenDetail() ?: return@runNetworkOperation null
                val contractsDto = citizenResponse.getContracts()
                // Unlike getCitizens, nothing is cleared before these writes.
                database.withTransaction {
                    citizenDao.fetchCitizenDetail(listOf(citizen))
                    contractDao.fetchContracts(contractsDto)
                    timestampRepository.save(key, PREFIX_CITIZEN_DETAIL)
                }
                return@runNetworkOperation citizen
            }
        } else {
            citizenDao.getCitizenDetailById(id)
        }
    }

    fun getCitizenDetailById(id: UUID): CitizenDetail? =
        citizenDao.getCitizenDetailById(id)

    fun getCitizenItemById(id: UUID): CitizenItem? =
        citizenDao.getCitizenItemById(id)

    fun getMedicalCitizenItemById(id: UUID): MedicalCitizenItem? =
        citizenDao.getMedicalCitizenItemById(id)

    fun getCitizenWithServicesById(id: UUID): CitizenWithContracts? =
        citizenDao.getCitizenWithContractsById(id)

    fun getContract(id: UUID, serviceId: UUID): Contract? =
        contractDao.getContract(id, serviceId)

    /**
     * Removing by prefix also drops every per-citizen detail key, since each one starts with
     * PREFIX_CITIZEN_DETAIL.
     */
    fun clearAllCitizens() {
        timestampRepository.removeByPrefix(PREFIX_CITIZEN_ITEMS)
        timestampRepository.removeByPrefix(PREFIX_CITIZEN_DETAIL)
        citizenDao.apply {
            clearCitizens()
            clearDetailCitizens()
        }
    }

    suspend fun updateCitizenLocation(latitude: Double, longitude: Double, citizenId: UUID) {
        try {
            // The local row changes before the post, so it keeps the new coordinates even if the
            // post fails.
            citizenDao.updateCitizenLocation(latitude, longitude, citizenId)
            val citizenDetail = citizenDao.getCitizenDetailById(citizenId)

            // The server is told only when the cached detail has an addressId.
            citizenDetail?.addressId?.let { addressId ->
                dataApiFactory.getApi().postLocations(
                    addressId.toString(),
                    LocationDTO(latitude, longitude)
                ).awaitResponse()
            }

        } catch (e: Throwable) {
            // Local and remote failures are both logged and swallowed, so callers never receive an
            // exception.
            Timber.e(e.stackTraceToString())
        }
    }

    companion object {
        private const val PREFIX_CITIZEN_DETAIL = "citizen_detail"
        private const val PREFIX_CITIZEN_ITEMS = "citizen_item"
        /**
         * Both loaders pass this one-minute lifetime to isFromNetwork.
         */
        private val LIFE_TIME_CACHED: Duration = 1L.toDuration(DurationUnit.MINUTES)
    }
}
