/*
 * Keeps the OfflineMode setting in a DataStore, offering a flow for observers, a blocking read
 * that isActivate builds on, and suspend writes that store either a given mode or a freshly
 * constructed OfflineMode().
 */
package ru.dorrodor.office.data.repositories.stories

import androidx.datastore.core.DataStore
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import ru.dorrodor.office.domain.models.OfflineMode

@Singleton
class OfflineModeStore @Inject constructor(
    private val offlineStore: DataStore<OfflineMode>
) {
    val offlineModeFlow: Flow<OfflineMode> = this.offlineStore.data

    val offlineMode: OfflineMode
        get() {
            return runBlocking {
                return@runBlocking this@OfflineModeStore.offlineStore.data.first()
            }
        }

    /**
     * Each call runs a new blocking read of the store through offlineMode rather than using a
     * cached value.
     */
    fun isActivate(): Boolean
        = this.offlineMode.isActivate


    suspend fun saveOfflineMode(
        mode: OfflineMode
    ) = offlineStore.updateData {
        return@updateData mode
    }


    // Resets the stored offline mode to its defaults
    suspend fun disable() = offlineStore.updateData {
        return@updateData OfflineMode()
    }
}
