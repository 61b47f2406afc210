/*
 * Resets stored app state while carrying region data across the reset. clear() first reads region
 * items, servers and the "region_" timestamp, then replaces the four DataStores with default
 * instances and empties SharedPreferences. Last, inside one transaction, it clears every Room
 * table and hands the saved rows back to the DAOs. The reads must come before the wipe, because
 * clearAllTables would otherwise leave nothing to pass back.
 */
package ru.dorrodor.office.data.utils

import android.content.SharedPreferences
import androidx.datastore.core.DataStore
import androidx.room.withTransaction
import javax.inject.Inject
import javax.inject.Singleton
import ru.dorrodor.office.data.db.AppDatabase
import ru.dorrodor.office.data.db.CachedTimestampDao
import ru.dorrodor.office.data.db.RegionDao
import ru.dorrodor.office.domain.models.Auth
import ru.dorrodor.office.domain.models.OfflineMode
import ru.dorrodor.office.domain.models.Parameters
import ru.dorrodor.office.ui.setting.Settings

@Singleton
class ClearHelper @Inject constructor(
  private val appDatabase: AppDatabase,
  private val regionDao: RegionDao,
  private val timestampDao: CachedTimestampDao,
  private val prefs: SharedPreferences,
  private val settingsStore: DataStore<Settings>,
  private val offlineStore: DataStore<OfflineMode>,
  private val authStore: DataStore<Auth>,
  private val parametersStore: DataStore<Parameters>
) {
  suspend fun clear() {
    val regionItems = regionDao.getRegionItems()
    val serverItems = regionDao.getServers()
    // Nullable; when null, the restore step below writes no timestamp row.
    val timestampItem = timestampDao.getTimestampByKey("region_")

    settingsStore.updateData {
      Settings()
    }

    offlineStore.updateData {
      OfflineMode()
    }

    parametersStore.updateData {
      Parameters()
    }

    authStore.updateData {
      Auth()
    }

    // apply() empties the in-memory map at once and writes the file asynchronously.
    prefs.edit()
      .clear()
      .apply()
    // Wipe all tables but restore the cached regions, servers and their timestamp
    appDatabase.withTransaction {
      appDatabase.clearAllTables()
      regionDao.fetchRegions(regionItems)
      regionDao.fetchServers(serverItems)
      timestampItem?.let { timestampDao.fetch(listOf(it)) }
    }
  }
}
