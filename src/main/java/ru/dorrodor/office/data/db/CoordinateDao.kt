/*
 * Stores coordinates in one table, replaced in bulk, and reads them all either once or as a Flow.
 */
package ru.dorrodor.office.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import ru.dorrodor.office.domain.Coordinate

@Dao
interface CoordinateDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun fetchLocations(coordinates: List<Coordinate>)

    @Query("DELETE FROM ${DataConstants.Db.Table.COORDINATE}")
    fun clear()

    @Transaction
    @Query("SELECT * FROM ${DataConstants.Db.Table.COORDINATE}")
    fun getCoordinates(): List<Coordinate>

    @Transaction
    @Query("SELECT * FROM ${DataConstants.Db.Table.COORDINATE}")
    fun getCoordinatesOnce(): List<Coordinate>

    /**
     * Emits the current rows when collected, then a fresh list after each write to the coordinate
     * table.
     */
    @Transaction
    @Query("SELECT * FROM ${DataConstants.Db.Table.COORDINATE}")
    fun getCoordinateFlow(): Flow<List<Coordinate>>

}
