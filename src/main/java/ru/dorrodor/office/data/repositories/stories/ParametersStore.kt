/*
 * Keeps the Parameters object in a DataStore, exposed as a flow, a blocking snapshot, and a
 * suspend save that replaces it and returns the stored value.
 */
package ru.dorrodor.office.data.repositories.stories

import androidx.datastore.core.DataStore
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import ru.dorrodor.office.domain.models.Parameters

@Singleton
class ParametersStore @Inject constructor(
    private val parametersStore: DataStore<Parameters>
) {
    val parametersFlow: Flow<Parameters> = this.parametersStore.data

    val parameters: Parameters
        /**
         * runBlocking throws InterruptedException if the waiting thread is interrupted, and this
         * annotation declares that for Java callers.
         */
        @Throws(InterruptedException::class)
        get() {
            return runBlocking {
                return@runBlocking this@ParametersStore.parametersStore.data.first()
            }
        }


    suspend fun saveParameters(
        parameters: Parameters
    ): Parameters {
        return parametersStore.updateData {
            return@updateData parameters
        }
    }
}
