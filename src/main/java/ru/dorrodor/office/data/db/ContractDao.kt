/*
 * Caches contracts and looks one up by citizen and service.
 */
package ru.dorrodor.office.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import java.util.UUID
import ru.dorrodor.office.domain.models.Contract

@Dao
interface ContractDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun fetchContracts(plans: List<Contract>)

    @Query("DELETE FROM ${DataConstants.Db.Table.CONTRACT}")
    fun clearContract()

    /**
     * Both ids must match. Returns null when no row does, and the first row read when several do.
     */
    @Query("SELECT * FROM ${DataConstants.Db.Table.CONTRACT} WHERE ${DataConstants.ColumnReference.CITIZEN_ID} = :id AND ${DataConstants.ColumnReference.SERVICE_ID} = :serviceId")
    fun getContract(id: UUID, serviceId: UUID): Contract?

}
