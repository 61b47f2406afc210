/*
 * Serves the service-form list from the Room cache and refreshes it from the network API when the
 * timestamp check asks for it. A download replaces all cached rows and saves a timestamp in one
 * transaction, so collectors of the flow get the new list.
 */
package ru.dorrodor.office.data.repositories

import androidx.room.withTransaction
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.Flow
import ru.dorrodor.office.data.db.AppDatabase
import ru.dorrodor.office.data.db.ServiceFormDao
import ru.dorrodor.office.data.di.DataApiFactory
import ru.dorrodor.office.data.utils.runNetworkOperation
import ru.dorrodor.office.domain.models.act.ServiceForm

class ServiceFormRepository @Inject constructor(
    private val dataApiFactory: DataApiFactory,
    private val serviceFormDao: ServiceFormDao,
    private val timestampRepository: TimestampRepository,
    private val database: AppDatabase,
) {

    val serviceFormFlow: Flow<List<ServiceForm>> = serviceFormDao.getServiceFormsFlow()

    suspend fun loadServiceForms(isRefresh: Boolean = false): List<ServiceForm> {
        // The check gets this prefix, the one-minute lifetime and the caller's refresh flag;
        // otherwise cached rows are returned.
        return if (timestampRepository.isFromNetwork(PREFIX_SERVICE_FORM, LIFE_TIME_CACHED, isRefresh)) {
            runNetworkOperation(
                call = {
                    dataApiFactory.getApi().getServiceForms()
                },
                onSuccess = { networkData ->
                    val serviceForms = networkData.body()?.map { it.toServiceForm() } ?: emptyList()
                    database.withTransaction {
                        // Clearing first drops forms the server no longer returns.
                        serviceFormDao.clearServiceForms()
                        serviceFormDao.fetchServiceForms(serviceForms)
                        // Saved inside the transaction, so the timestamp advances only with the
                        // rows.
                        timestampRepository.save(PREFIX_SERVICE_FORM, PREFIX_SERVICE_FORM)
                    }
                    serviceForms
                },
            )
        } else
            serviceFormDao.getServiceForms()
    }

    /**
     * Reads the cache only, never the network.
     */
    fun getServiceForms(): List<ServiceForm> {
        return serviceFormDao.getServiceForms()
    }

    companion object {
        private val LIFE_TIME_CACHED = 1L.toDuration(DurationUnit.MINUTES)
        private const val PREFIX_SERVICE_FORM = "service_form_"
    }
}
