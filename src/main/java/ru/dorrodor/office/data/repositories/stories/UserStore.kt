/*
 * Keeps one User in a DataStore, streamed by userFlow, read blockingly through user and replaced
 * by saveUser.
 */
package ru.dorrodor.office.data.repositories.stories

import androidx.datastore.core.DataStore
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import ru.dorrodor.office.domain.models.User

@Singleton
class UserStore @Inject constructor ( private val userStore: DataStore<User>) {

    val userFlow = userStore.data
    val user: User get() {
        return runBlocking {
            userStore.data.first()
        }
    }

    suspend fun saveUser(user: User): User {
        // The previous value is ignored; the whole User is overwritten and returned once written.
        return userStore.updateData { user }
    }

}
