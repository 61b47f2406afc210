/*
 * Returns the app parameters from ParametersStore while offline mode is active; otherwise it
 * fetches them from the API and caches them in that store.
 */
package ru.dorrodor.office.data.repositories

import javax.inject.Inject
import ru.dorrodor.office.data.di.DataApiFactory
import ru.dorrodor.office.data.network.dto.toParameters
import ru.dorrodor.office.data.repositories.stories.OfflineModeStore
import ru.dorrodor.office.data.repositories.stories.ParametersStore
import ru.dorrodor.office.domain.CommonNetworkException
import ru.dorrodor.office.domain.models.Parameters
import timber.log.Timber

class ParametersRepository @Inject constructor(
    private val dataApiFactory: DataApiFactory,
    private val parametersStore: ParametersStore,
    private val offlineModeStore: OfflineModeStore,
) {
    suspend fun getParameters(): Parameters {
        if (offlineModeStore.isActivate()) {
            return parametersStore.parameters
        }

        return try {
            // execute() blocks the calling thread until the response arrives.
            val response = dataApiFactory.getApi().getParameters().execute()
            val body = if (response.isSuccessful) {
                // A successful response with a null body throws NullPointerException here, which
                // is logged and rethrown below.
                response.body()!!
            } else {
                throw CommonNetworkException().apply { getErrorText(response) }
            }

            val parameters = body.toParameters()
            // Caching each fresh result lets later offline-mode calls return it.
            parametersStore.saveParameters(parameters)

            parameters
        } catch (t: Throwable) {
            Timber.e(t.stackTraceToString())

            throw t
        }
    }
}
