/*
 * Returns the services available to one citizen. When TimestampRepository.isFromNetwork reports
 * that the one-minute cache for this citizen is due, it loads them from the network, and otherwise
 * it reads them from the local Room table. A network result is mapped to domain models, replaces
 * that citizen's stored rows and refreshes the timestamp before it is returned. Calls made within
 * the lifetime then read the same data from the database.
 */
package ru.dorrodor.office.data.repositories

import androidx.room.withTransaction
import java.util.UUID
import javax.inject.Inject
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import ru.dorrodor.office.data.db.AppDatabase
import ru.dorrodor.office.data.db.AvailableServiceDao
import ru.dorrodor.office.data.di.DataApiFactory
import ru.dorrodor.office.data.network.dto.toAvailableService
import ru.dorrodor.office.data.utils.runNetworkOperation
import ru.dorrodor.office.domain.models.AvailableService

class AvailableServiceRepository @Inject constructor(
    private val dataApiFactory: DataApiFactory,
    private val availableServiceDao: AvailableServiceDao,
    private val timestampRepository: TimestampRepository,
    private val database: AppDatabase
) {

    suspend fun load(citizenId: UUID): List<AvailableService> {
        // The key is per citizen, so each citizen's cache ages on its own. The prefix already ends
        // in an underscore, so the key reads "services__" followed by the UUID.
        val timestampKey = "${PREFIX_SERVICES}_$citizenId"
            return if (timestampRepository.isFromNetwork(timestampKey, LIFE_TIME_CACHED)) {
                runNetworkOperation({ dataApiFactory.getApi().getAvailableServices(citizenId.toString()) }) { response ->
                    val networkData  = response.body()?.map {
                        // A missing body becomes an empty list, which still clears the citizen's
                        // stored rows below.
                        it.toAvailableService(citizenId)
                    } ?: emptyList()
                    // The citizen's old rows, the new ones and the timestamp are written in one
                    // transaction, so if any fails all roll back and the timestamp never marks
                    // data that was not stored.
                    database.withTransaction{
                        availableServiceDao.clearForCitizen(citizenId)
                        availableServiceDao.fetchAvailableServices(networkData)

                        timestampRepository.save(
                            key = timestampKey,
                            prefix = PREFIX_SERVICES
                        )
                    }
                    // The mapped list itself is returned, not a fresh read of the table.
                    networkData
                }
            } else {
                availableServiceDao.getAvailableServicesForCitizen(citizenId)
            }
    }
    companion object{
        private const val PREFIX_SERVICES = "services_"

        private val LIFE_TIME_CACHED: Duration = 1L.toDuration(DurationUnit.MINUTES)
    }
}
