package ru.dorrodor.appupdater

import android.content.Intent
import kotlinx.coroutines.flow.Flow

/**
 * Looks for a newer build of the app and hands out the Intent that opens it.
 */
interface IUpdater {

    /**
     * One Intent per newer version found.
     */
    val updateFlow: Flow<Intent>

    suspend fun update()
}
