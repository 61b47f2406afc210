/*
 * Persists citizens in three separate tables: list items, full details and medical list items.
 * Each table is filled by a REPLACE insert, emptied by its own clear method and read back by id or
 * as a whole. The details table also takes in-place location updates. One query loads a detail
 * together with its contracts as a relation.
 */
package ru.dorrodor.office.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import ru.dorrodor.office.domain.models.citizen.CitizenDetail
import ru.dorrodor.office.domain.models.citizen.CitizenItem
import ru.dorrodor.office.domain.models.citizen.CitizenWithContracts
import ru.dorrodor.office.domain.models.citizen.MedicalCitizenItem

@Dao
interface CitizenDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun fetchCitizens(schedule: List<CitizenItem>)

    /**
     * Clears only the item table; details and medical items stay until their own clear methods
     * run.
     */
    @Query("DELETE FROM ${DataConstants.Db.Table.CITIZEN_ITEM}")
    fun clearCitizens()

    @Query("SELECT * FROM ${DataConstants.Db.Table.CITIZEN_ITEM}")
    fun getAllCitizensFlow(): Flow<List<CitizenItem>>

    @Query("SELECT * FROM ${DataConstants.Db.Table.CITIZEN_ITEM}")
    fun getAllCitizenItem(): List<CitizenItem>

    /**
     * Null when no item has this id.
     */
    @Query("SELECT * FROM ${DataConstants.Db.Table.CITIZEN_ITEM} WHERE ${DataConstants.Db.Column.CitizenItem.ID} = :id")
    fun getCitizenItemById(id: UUID): CitizenItem?

    @Query("DELETE FROM ${DataConstants.Db.Table.CITIZEN_DETAIL}")
    fun clearDetailCitizens()

    @Query("SELECT * FROM ${DataConstants.Db.Table.CITIZEN_DETAIL}")
    fun getAllCitizenDetailsFlow(): Flow<List<CitizenDetail>>

    @Transaction
    @Query("SELECT * FROM ${DataConstants.Db.Table.CITIZEN_DETAIL} WHERE ${DataConstants.Db.Column.CitizenDetail.ID} = :id")
    fun getCitizenWithContractsById(id: UUID): CitizenWithContracts?

    @Query("SELECT * FROM ${DataConstants.Db.Table.CITIZEN_DETAIL} WHERE ${DataConstants.Db.Column.CitizenDetail.ID} = :id")
    fun getCitizenDetailById(id: UUID): CitizenDetail?

    @Query("UPDATE ${DataConstants.Db.Table.CITIZEN_DETAIL} SET ${DataConstants.Db.Column.CitizenDetail.LATITUDE} = :latitude, ${DataConstants.Db.Column.CitizenDetail.LONGITUDE} = :longitude WHERE ${DataConstants.Db.Column.CitizenDetail.ID} = :id")
    fun updateCitizenLocation(latitude: Double, longitude: Double, id: UUID)

    /**
     * Replacing a detail row overwrites every column with the incoming values, including any
     * latitude and longitude set earlier by updateCitizenLocation.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun fetchCitizenDetail(detail: List<CitizenDetail>)

    @Query("DELETE FROM ${DataConstants.Db.Table.CITIZEN_MEDICAL}")
    fun clearMedicalCitizens()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun fetchMedicalCitizens(schedule: List<MedicalCitizenItem>)

    @Query("SELECT * FROM ${DataConstants.Db.Table.CITIZEN_MEDICAL}")
    fun getAllMedicalCitizenItems(): List<MedicalCitizenItem>

    /**
     * Null when no medical item has this id.
     */
    @Query("SELECT * FROM ${DataConstants.Db.Table.CITIZEN_MEDICAL} WHERE ${DataConstants.Db.Column.MedicalCitizenItem.ID} = :id")
    fun getMedicalCitizenItemById(id: UUID): MedicalCitizenItem?

}
