package ru.dorrodor.office.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import ru.dorrodor.office.domain.models.Search

@Dao
interface SearchDao {

    /**
     * REPLACE overwrites searches that share an id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun fetch(search: List<Search>)

    /**
     * Deleting an absent id does nothing.
     */
    @Query("DELETE FROM ${DataConstants.Db.Table.SEARCH} WHERE ${DataConstants.Db.Column.Search.ID} = :id")
    fun removeById(id: Int)

    /**
     * The id list is stored in a single column via Converters, replacing the previous list. Does
     * nothing if no search has this id.
     */
    @Query("UPDATE ${DataConstants.Db.Table.SEARCH} SET ${DataConstants.Db.Column.Search.UUID_IDS} = :ids WHERE ${DataConstants.Db.Column.Search.ID} = :id")
    fun updateIds(id: Int, ids: List<UUID>)

    /**
     * Null when no search has this id.
     */
    @Query("SELECT * FROM ${DataConstants.Db.Table.SEARCH} WHERE ${DataConstants.Db.Column.Search.ID} = :id")
    fun getSearch(id: Int): Search?

    @Query("SELECT * FROM ${DataConstants.Db.Table.SEARCH}")
    fun getSearchFlow(): Flow<List<Search?>?>?

}
