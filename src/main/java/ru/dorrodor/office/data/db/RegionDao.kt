/*
 * Holds regions and their servers in two tables with separate writes and clears. Regions are read
 * either alone or with their servers attached.
 */
package ru.dorrodor.office.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import ru.dorrodor.office.domain.models.region.Region
import ru.dorrodor.office.domain.models.region.RegionWithServers
import ru.dorrodor.office.domain.models.region.Server

@Dao
interface RegionDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun fetchRegions(regions: List<Region>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun fetchServers(regions: List<Server>)

    /**
     * Clears regions only; servers stay until clearServers runs.
     */
    @Query("DELETE FROM ${DataConstants.Db.Table.REGION}")
    fun clearRegion()

    @Query("DELETE FROM ${DataConstants.Db.Table.SERVER}")
    fun clearServers()

    /**
     * Runs the region query and the server query inside one transaction, so the attached servers
     * match the regions read.
     */
    @Transaction
    @Query("SELECT * FROM ${DataConstants.Db.Table.REGION}")
    fun getRegions(): List<RegionWithServers>

    @Query("SELECT * FROM ${DataConstants.Db.Table.REGION}")
    fun getRegionItems(): List<Region>

    @Query("SELECT * FROM ${DataConstants.Db.Table.SERVER}")
    fun getServers(): List<Server>

}
