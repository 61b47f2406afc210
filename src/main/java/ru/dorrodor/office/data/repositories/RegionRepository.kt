/*
 * Loads regions with their servers for the build's environment, from the network or the local
 * database, depending on a timestamp check keyed by PREFIX_REGION with a one-hour lifetime. A
 * network response is split into region rows and server rows, and each server is tagged with its
 * region's id. Both tables are then replaced in one transaction that also saves the timestamp.
 * Both paths convert the DAO's regions with toListRegionWithServer.
 */
package ru.dorrodor.office.data.repositories

import androidx.room.withTransaction
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import ru.dorrodor.office.data.db.AppDatabase
import ru.dorrodor.office.data.db.RegionDao
import ru.dorrodor.office.data.network.api.RegionApi
import ru.dorrodor.office.data.network.dto.region.RegionDTO
import ru.dorrodor.office.data.network.dto.region.ServerDTO
import ru.dorrodor.office.data.utils.runNetworkOperation
import ru.dorrodor.office.domain.models.BuildAppInfo
import ru.dorrodor.office.domain.models.region.Region
import ru.dorrodor.office.domain.models.region.RegionWithServer
import ru.dorrodor.office.domain.models.region.Server
import ru.dorrodor.office.domain.models.region.toListRegionWithServer

class RegionRepository @Inject constructor(
    private val regionApi: RegionApi,
    private val regionDao: RegionDao,
    private val dataBase: AppDatabase,
    private val buildAppInfo: BuildAppInfo,
    private val timestampRepository: TimestampRepository
) {
    suspend fun loadRegions(isRefresh: Boolean): List<RegionWithServer> {
        return if (timestampRepository.isFromNetwork(PREFIX_REGION, LIFE_TIME_CACHED, isRefresh)) {
            // This inner return exits loadRegions directly, with the same value the if expression
            // would yield.
            return runNetworkOperation(
                call = { regionApi.getRegions(buildAppInfo.environment) },
                onSuccess = { result ->
                    val regions = ArrayList<Region>()
                    val servers = ArrayList<Server>()
                    result.body()?.forEach { regionDto: RegionDTO ->
                        val region = regionDto.toRegion()
                        regions.add(region)
                        regionDto.servers.forEach { serverDto: ServerDTO ->
                            val server = serverDto.toServer(region.id)
                            servers.add(server)
                        }
                    }
                    dataBase.withTransaction {
                        // Clearing both tables before inserting drops regions and servers the
                        // server no longer returns, so a null body leaves both tables empty.
                        regionDao.clearRegion()
                        regionDao.clearServers()
                        regionDao.fetchRegions(regions)
                        regionDao.fetchServers(servers)
                        timestampRepository.save(PREFIX_REGION, PREFIX_REGION)
                        // The regions are read back inside the transaction, so the result reflects
                        // exactly what was just written.
                        regionDao.getRegions()
                    }.toListRegionWithServer()
                }
            )
        } else {
            regionDao.getRegions().toListRegionWithServer()
        }
    }

    companion object {
        private val LIFE_TIME_CACHED = 1L.toDuration(DurationUnit.HOURS)
        const val PREFIX_REGION = "region_"
    }
}
