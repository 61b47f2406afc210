/*
 * Holds four dictionary tables: times of take, drug_d, measures and storages. Each table has a
 * list read, a Flow read, a REPLACE insert and a clear that deletes all rows. No query here
 * filters or orders rows.
 */
package ru.dorrodor.office.data.db.medical

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

import ru.dorrodor.office.domain.models.dictionaries.DrugD
import ru.dorrodor.office.domain.models.dictionaries.Measure
import ru.dorrodor.office.domain.models.dictionaries.Storage
import ru.dorrodor.office.domain.models.dictionaries.TimeOfDay

@Dao
interface MedicalDictionaryDao {

    // RETRIEVE -----------------------------------------------------------------------------------

    @Query("select * from remote_time_of_take")
    fun getTimeOfTakes(): List<TimeOfDay>

    @Query("select * from remote_drug_d")
    fun getDrugsD(): List<DrugD>

    @Query("select * from remote_measure")
    fun getMeasures(): List<Measure>

    @Query("select * from remote_storage")
    fun getStorages(): List<Storage>

    /**
     * Emits the current rows, and again after each write to remote_time_of_take. Clear and insert
     * are separate calls, so collectors may see the empty table between them.
     */
    @Query("select * from remote_time_of_take")
    fun getTimeOfTakesFlow(): Flow<List<TimeOfDay>>

    @Query("select * from remote_drug_d")
    fun getDrugsDFlow(): Flow<List<DrugD>>

    @Query("select * from remote_measure")
    fun getMeasuresFlow(): Flow<List<Measure>>

    @Query("select * from remote_storage")
    fun getStoragesFlow(): Flow<List<Storage>>


    // INSERT -------------------------------------------------------------------------------------

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDrugD(items: List<DrugD>)

    /**
     * Rows whose keys are not in the list stay, so replacing the whole dictionary needs
     * clearMeasures first.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMeasure(items: List<Measure>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertStorages(items: List<Storage>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTimeOfTakes(items: List<TimeOfDay>)


    // REMOVE -------------------------------------------------------------------------------------

    @Query("delete from remote_time_of_take")
    fun clearTimeOfTakes()

    /**
     * Deletes every row of remote_drug_d; rows in remote_drug are not targeted.
     */
    @Query("delete from remote_drug_d")
    fun clearDrugD()

    @Query("delete from remote_measure")
    fun clearMeasures()

    @Query("delete from remote_storage")
    fun clearStorages()

}
