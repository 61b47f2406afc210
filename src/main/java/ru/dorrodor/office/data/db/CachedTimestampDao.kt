/*
 * Keeps timestamps keyed by string, read back by exact key and removed by exact key, by prefix or
 * all at once.
 */
package ru.dorrodor.office.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.dorrodor.office.domain.models.CachedTimeStamp

@Dao
interface CachedTimestampDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun fetch(regions: List<CachedTimeStamp>)

    @Query("DELETE FROM ${DataConstants.Db.Table.CACHED_TIMESTAMP}")
    fun clear()

    /**
     * Returns null when no row has this key.
     */
    @Query("SELECT * FROM ${DataConstants.Db.Table.CACHED_TIMESTAMP} WHERE ${DataConstants.Db.Column.CachedTimeStamp.KEY} = :key")
    fun getTimestampByKey(key: String): CachedTimeStamp?

    @Query("DELETE FROM ${DataConstants.Db.Table.CACHED_TIMESTAMP} WHERE ${DataConstants.Db.Column.CachedTimeStamp.KEY} = :key")
    fun removeByKey(key: String)

    /**
     * Matches by prefix through LIKE: prefix "a" removes keys "a1" and "ab" but not "ba". SQLite's
     * LIKE ignores ASCII case, and a % or _ inside the prefix also acts as a wildcard.
     */
    @Query("DELETE FROM ${DataConstants.Db.Table.CACHED_TIMESTAMP} WHERE ${DataConstants.Db.Column.CachedTimeStamp.KEY} LIKE :prefix || '%'")
    fun removeByPrefix(prefix: String)

}
