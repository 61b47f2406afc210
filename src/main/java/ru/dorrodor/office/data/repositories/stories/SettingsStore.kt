/*
 * Wraps a DataStore of Settings: settingsFlow streams stored values, getSettings blocks the
 * calling thread until the current value is read, and each setter rewrites one field through
 * updateData and returns the new Settings.
 */
package ru.dorrodor.office.data.repositories.stories

import androidx.datastore.core.DataStore
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import ru.dorrodor.office.ui.setting.BoolItem
import ru.dorrodor.office.ui.setting.IMenuItem
import ru.dorrodor.office.ui.setting.Settings
import ru.dorrodor.office.ui.setting.Theme

@Singleton
class SettingsStore @Inject constructor(private val settingsStore: DataStore<Settings>) {

    val settingsFlow = settingsStore.data

    fun getSettings(): Settings {
        return runBlocking {
            settingsStore.data.first()
        }
    }

    suspend fun setTheme(theme: IMenuItem): Settings {
        // The cast throws ClassCastException unless the item is a Theme; the other setters cast to
        // BoolItem the same way.
        return settingsStore.updateData { it.copy(theme = theme as Theme) }
    }

    suspend fun setZone(extended: IMenuItem): Settings {
        return settingsStore.updateData { it.copy(isZoneExtended = extended as BoolItem) }

    }
    suspend fun setGeo(isGeo: IMenuItem): Settings {
        return settingsStore.updateData { it.copy(isGeo = isGeo as BoolItem ) }
    }
}
