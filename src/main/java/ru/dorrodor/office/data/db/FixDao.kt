/*
 * Stores fixes, fix items and fix files in three tables. Each table is written by a REPLACE insert
 * and emptied by its own clear method. Fixes are read plainly, with their items by id, or as a
 * Flow of fixes joined with their schedule.
 */
package ru.dorrodor.office.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import ru.dorrodor.office.domain.models.file.FileFix
import ru.dorrodor.office.domain.models.fix.Fix
import ru.dorrodor.office.domain.models.fix.FixItem
import ru.dorrodor.office.domain.models.fix.FixWithItems
import ru.dorrodor.office.domain.models.fix.FixWithSchedule

@Dao
interface FixDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun fetchFix(fix: Fix?)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun fetchFixItems(fixItems: List<FixItem?>?)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun fetchFixFiles(files: List<FileFix?>?)

    /**
     * Returns at most ten items whose id is not null. With no ORDER BY, SQLite decides which ten
     * come back.
     */
    @Query("SELECT * FROM ${DataConstants.Db.Table.FIX_ITEM} WHERE ${DataConstants.Db.Column.FixItem.ID} IS NOT NULL LIMIT 10")
    fun getPlanItems(): List<FixItem>

    @Query("SELECT * FROM ${DataConstants.Db.Table.FIX} WHERE ${DataConstants.Db.Column.Fix.ID} = :id")
    fun getFixWithItemsById(id: UUID): FixWithItems

    @Query("SELECT * FROM ${DataConstants.Db.Table.FIX}")
    fun getFixesFlow(): Flow<List<FixWithSchedule>>

    @Query("SELECT * FROM ${DataConstants.Db.Table.FIX}")
    fun getFixes(): List<Fix>

    /**
     * Deletes fix rows only; items and files need clearFixItem and clearFileFix.
     */
    @Query("DELETE FROM ${DataConstants.Db.Table.FIX}")
    fun clearFix()

    @Query("DELETE FROM ${DataConstants.Db.Table.FIX_FILE}")
    fun clearFileFix()

    @Query("DELETE FROM ${DataConstants.Db.Table.FIX_ITEM}")
    fun clearFixItem()
}
