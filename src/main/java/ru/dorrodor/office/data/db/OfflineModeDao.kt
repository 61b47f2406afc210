/*
 * Keeps the offline-mode setting as one row, by default the one with id 0.
 */
package ru.dorrodor.office.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import ru.dorrodor.office.domain.models.OfflineMode

@Dao
interface OfflineModeDao {

    /**
     * REPLACE overwrites the row with the same id, so repeated saves keep a single row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun fetch(offlineMode: OfflineMode)

    @Query("DELETE FROM ${DataConstants.Db.Table.OFFLINE_MODE}")
    fun clear()

    /**
     * Emits null while no row has the id, then the row again after each table change.
     */
    @Query("SELECT * FROM ${DataConstants.Db.Table.OFFLINE_MODE} where ${DataConstants.Db.Column.OfflineMode.ID} = :id")
    fun getOfflineModeFlow(id: Int = 0): Flow<OfflineMode?>

    @Query("SELECT * FROM ${DataConstants.Db.Table.OFFLINE_MODE} where ${DataConstants.Db.Column.OfflineMode.ID} = :id")
    fun getOfflineModeOnce(id: Int = 0): OfflineMode?

}
