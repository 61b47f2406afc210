/*
 * Decides whether cached data under a string key is stale and records fetch times through
 * CachedTimestampDao. Offline mode forces callers to read from the cache.
 */
package ru.dorrodor.office.data.repositories

import javax.inject.Inject
import kotlin.time.Duration
import ru.dorrodor.office.data.db.CachedTimestampDao
import ru.dorrodor.office.data.repositories.stories.OfflineModeStore
import ru.dorrodor.office.domain.models.CachedTimeStamp

class TimestampRepository @Inject constructor(
    private val cachedTimestampDao: CachedTimestampDao,
    private val offlineModeStore: OfflineModeStore,
) {
    private fun getNow(): Long = System.currentTimeMillis()

    /**
     * True when no timestamp is stored or more than period has passed. With a one-minute period, a
     * timestamp 30 s old gives false and one 61 s old gives true.
     */
    private fun isShouldFetchByPeriod(key: String, period: Duration): Boolean {
        return cachedTimestampDao.getTimestampByKey(key)
            ?.timeStamp
            ?.let { timestamp -> (getNow() - timestamp) > period.inWholeMilliseconds }
            ?: true
    }

    /**
     * Deletes the old entry, or every entry with this prefix when isRemoveAll is set, before
     * inserting one record stamped with the current time.
     */
    fun save(key: String, prefix: String, isRemoveAll: Boolean = false) {
        if (isRemoveAll) cachedTimestampDao.removeByPrefix(prefix) else cachedTimestampDao.removeByKey(key)
        cachedTimestampDao.fetch(listOf(CachedTimeStamp(key, getNow(), prefix)))
    }

    /**
     * Offline mode overrides both staleness and isRefresh.
     */
    fun isFromNetwork(key: String, duration: Duration, isRefresh: Boolean = false): Boolean {
        return (isShouldFetchByPeriod(key, duration) || isRefresh) && !offlineModeStore.isActivate()
    }

    fun removeByPrefix(prefix: String) {
        cachedTimestampDao.removeByPrefix(prefix)
    }
}
