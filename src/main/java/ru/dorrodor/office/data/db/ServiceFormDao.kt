/*
 * Stores service forms, replaced in bulk and readable once or as a Flow.
 */
package ru.dorrodor.office.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import ru.dorrodor.office.domain.models.act.ServiceForm

@Dao
interface ServiceFormDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun fetchServiceForms(forms: List<ServiceForm>)

    @Query("DELETE FROM ${DataConstants.Db.Table.SERVICE_FORM}")
    fun clearServiceForms()

    /**
     * Emits the table's current contents when collected and again after each change to it.
     */
    @Query("SELECT * FROM ${DataConstants.Db.Table.SERVICE_FORM}")
    fun getServiceFormsFlow(): Flow<List<ServiceForm>>

    @Query("SELECT * FROM ${DataConstants.Db.Table.SERVICE_FORM}")
    fun getServiceForms(): List<ServiceForm>

}
