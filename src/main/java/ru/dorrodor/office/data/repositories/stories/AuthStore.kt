/*
 * Holds one Auth value in a DataStore: observers collect the flow, callers read a blocking
 * snapshot, saves replace it whole.
 */
package ru.dorrodor.office.data.repositories.stories

import androidx.datastore.core.DataStore
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import ru.dorrodor.office.domain.models.Auth

@Singleton
class AuthStore @Inject constructor(
    private val authStore: DataStore<Auth>
) {
    val authFlow: Flow<Auth> = authStore.data

    /**
     * Blocks the calling thread until the store yields its current value.
     */
    val auth: Auth get() = runBlocking {
        return@runBlocking authStore.data.first()
    }

    suspend fun saveAuth(auth: Auth): Auth {
        return authStore.updateData {
            return@updateData auth
        }
    }
}
