/*
 * Caches persons: written in bulk, read all together, by one id or by a list of ids.
 */
package ru.dorrodor.office.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import ru.dorrodor.office.domain.models.Person

@Dao
interface PersonDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun fetchPersons(persons: List<Person>)

    @Query("DELETE FROM ${DataConstants.Db.Table.PERSON}")
    fun clearPersons()

    /**
     * Returns a Flow despite the get name: it emits the whole table now and again after each
     * change.
     */
    @Query("SELECT * FROM ${DataConstants.Db.Table.PERSON}")
    fun getPersons(): Flow<List<Person>>

    /**
     * Null when no person has this id.
     */
    @Query("SELECT * FROM ${DataConstants.Db.Table.PERSON} WHERE ${DataConstants.ColumnReference.PERSON_ID} = :id")
    fun getPersonById(id: UUID): Person?

    @Query("SELECT * FROM ${DataConstants.Db.Table.PERSON} WHERE ${DataConstants.ColumnReference.PERSON_ID} in :ids")
    fun getRangePersons(ids: List<UUID>): List<Person>?

}
