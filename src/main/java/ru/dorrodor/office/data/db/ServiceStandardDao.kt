/*
 * Caches service standards and reads all of those that belong to one service.
 */
package ru.dorrodor.office.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import java.util.UUID
import ru.dorrodor.office.domain.models.ServiceStandard

@Dao
interface ServiceStandardDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun fetchServiceStandard(serviceStandards: List<ServiceStandard>)

    /**
     * Removes the standards of every service at once.
     */
    @Query("DELETE FROM ${DataConstants.Db.Table.SERVICE_STANDARD}")
    fun clear()

    /**
     * Returns an empty list, not null, when the service has no standards.
     */
    @Query("SELECT * FROM ${DataConstants.Db.Table.SERVICE_STANDARD} WHERE ${DataConstants.ColumnReference.SERVICE_ID} = :serviceId")
    fun getStandardsByServiceId(serviceId: UUID): List<ServiceStandard>
}
