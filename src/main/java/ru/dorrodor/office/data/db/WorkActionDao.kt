/*
 * Caches work actions in one table, replaced in bulk and read all at once or by integer id.
 */
package ru.dorrodor.office.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.dorrodor.office.domain.models.WorkAction

@Dao
interface WorkActionDao {

    /**
     * Rows with an existing key are deleted and inserted again with the new values.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun fetchWorkActions(workAction: List<WorkAction>)

    @Query("DELETE FROM ${DataConstants.Db.Table.WORK_ACTION}")
    fun clearWorkActions()

    @Query("SELECT * FROM ${DataConstants.Db.Table.WORK_ACTION}")
    fun getAllWorkActions(): List<WorkAction>

    /**
     * Null when no row matches the id.
     */
    @Query("SELECT * FROM ${DataConstants.Db.Table.WORK_ACTION} WHERE ${DataConstants.Db.Column.Plan.ID} = :id")
    fun getWorkActionById(id: Int): WorkAction?

}
