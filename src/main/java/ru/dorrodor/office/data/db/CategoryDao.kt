/*
 * Stores act categories, replaced in bulk and read once or as a stream.
 */
package ru.dorrodor.office.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import ru.dorrodor.office.domain.models.act.Category

@Dao
interface CategoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun fetchCategories(persons: List<Category>)

    @Query("DELETE FROM ${DataConstants.Db.Table.CATEGORY}")
    fun clearCategories()

    /**
     * The Flow emits the current rows when collected and re-runs the query after every change to
     * the category table.
     */
    @Query("SELECT * FROM category")
    fun getCategoriesFlow(): Flow<List<Category>>

    @Query("SELECT * FROM category")
    fun getCategories(): List<Category>

}
