/*
 * Caches the services available to each citizen in one table, which can be emptied wholly or per
 * citizen.
 */
package ru.dorrodor.office.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import java.util.UUID
import ru.dorrodor.office.domain.models.AvailableService

@Dao
interface AvailableServiceDao {

    /**
     * Despite its name, this writes: a row whose primary key already exists is deleted and
     * inserted again with the new values.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun fetchAvailableServices(services: List<AvailableService>)

    @Query("DELETE FROM ${DataConstants.Db.Table.AVAILABLE_SERVICES_CITIZENS}")
    fun clear()

    /**
     * Removes only that citizen's rows, leaving the other citizens' cached services in place.
     */
    @Query("DELETE FROM ${DataConstants.Db.Table.AVAILABLE_SERVICES_CITIZENS} WHERE ${DataConstants.Db.Column.ActNetJson.CITIZEN_ID} = :citizenId")
    fun clearForCitizen(citizenId: UUID)

    @Query("SELECT * FROM ${DataConstants.Db.Table.AVAILABLE_SERVICES_CITIZENS} WHERE ${DataConstants.Db.Column.ActNetJson.CITIZEN_ID} = :citizenId")
    fun getAvailableServicesForCitizen(citizenId: UUID): List<AvailableService>

}
