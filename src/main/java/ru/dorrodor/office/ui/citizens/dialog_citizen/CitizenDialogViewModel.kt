/*
 * Loads one citizen's details and the services available to them, using an id read from saved
 * state, and publishes the outcome into the inherited UI state. init runs in the background: it
 * marks loading, runs both repository loads together, then writes either the citizen and services
 * or an error flag. A failed attempt adds one to errorCounter and passes the error to
 * errorHandler. A successful attempt leaves errorCounter at zero. ViewState turns the loaded
 * citizen into display strings and visibility flags.
 */
package ru.dorrodor.office.ui.citizens.dialog_citizen

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.dorrodor.office.data.repositories.AvailableServiceRepository
import ru.dorrodor.office.data.repositories.CitizensRepository
import ru.dorrodor.office.data.repositories.MapKitRepository
import ru.dorrodor.office.data.repositories.ServiceRepository
import ru.dorrodor.office.domain.models.AvailableService
import ru.dorrodor.office.domain.models.citizen.CitizenDetail
import ru.dorrodor.office.ui.base.ErrorNotifyType
import ru.dorrodor.office.ui.base.ViewStateBase
import ru.dorrodor.office.ui.base.geo.BaseMapViewModel
import ru.dorrodor.office.ui.base.geo.GeoHelper
import ru.dorrodor.utils.datetime.toddMMYYYY
import timber.log.Timber

@HiltViewModel
class CitizenDialogViewModel @Inject constructor(
    private val citizensRepository: CitizensRepository,
    private val availableServiceRepository: AvailableServiceRepository,
    private val ioDispatcher: CoroutineDispatcher,
    savedStateHandle: SavedStateHandle,
    override val geoHelper: GeoHelper,
    mapKitRepository: MapKitRepository,
    override val serviceRepository: ServiceRepository,
    override val defaultDispatcher: CoroutineDispatcher
) : BaseMapViewModel<CitizenDialogViewModel.ViewState>(
    mapKitRepository = mapKitRepository,
    geoHelper = geoHelper,
    serviceRepository = serviceRepository,
    defaultDispatcher = defaultDispatcher
) {
    /**
     * If saved state has no "id" entry, a new random UUID is used, and both loads run against it.
     */
    val id: UUID = savedStateHandle.get<UUID>("id") ?: UUID.randomUUID()

    /**
     * Each read returns a new default ViewState, separate from the _uiState values that init
     * updates.
     */
    override val viewState: ViewState
        get() = ViewState()

    init {
        init()
    }

    fun init() {
        viewModelScope.launch(ioDispatcher) {
            // The old count is kept before the reset to zero, so a failure stores the previous
            // count plus one (two earlier failures give 3).
            val counter = errorCounter

            val resultServices = try {
                errorCounter = 0

                _uiState.update {
                    it.copy(isLoad = true)
                }

                // withContext returns only after the citizen detail load has finished as well
                val services = withContext(ioDispatcher) {
                    // Since launch is a child of withContext, an exception from loadDetailCitizen
                    // is rethrown here and caught below, just like one from load.
                    launch { citizensRepository.loadDetailCitizen(id, false) }
                    // By the time await is called the Deferred has already finished, so await only
                    // returns the services or rethrows.
                    async { availableServiceRepository.load(id) }
                }.await()
                Result.success(services)
            } catch (e: Throwable) {
                errorCounter = counter + 1
                Timber.e(e.stackTraceToString())
                Result.failure(e)
            }

            resultServices.onSuccess { services ->
                val citizen = citizensRepository.getCitizenDetailById(id)

                _uiState.update {
                    it.copy(isLoad = false, citizen = citizen, isError = false, services = services)
                }
            }

            resultServices.onFailure {
                errorHandler(it, ErrorNotifyType.Message)
                _uiState.update {
                    it.copy(isLoad = false, isError = true)
                }
            }
        }
    }

    /**
     * Every derived property is computed in the constructor, so each copy in init recalculates
     * them.
     */
    data class ViewState(
        val id: UUID? = null,
        val isLoad: Boolean = false,
        val citizen: CitizenDetail? = null,
        val isError: Boolean = false,
        val services: List<AvailableService> = emptyList()
    ) : ViewStateBase() {
        /**
         * Loading takes priority over error: with both isLoad and isError true, the loading text
         * is shown.
         */
        val title: String =
            if (isLoad) "Получение информации..."
            else if (isError) "Ошибка!"
            else citizen?.name.orEmpty()

        val address: String = citizen?.address.orEmpty()

        val birthDate: String = citizen?.birthDate?.toddMMYYYY().orEmpty()

        val identity: String = citizen?.identityCard.orEmpty()

        val phones: String = citizen?.displayPhones.orEmpty()

        val disability: String = citizen?.displayDisability.orEmpty()

        val vServiceTitle: Boolean = !isLoad

        val vAddress: Boolean = address.isNotBlank()

        val vBirthDate: Boolean = birthDate.isNotBlank()

        val vIdentity: Boolean = identity.isNotBlank()

        /**
         * Unlike the flags above, this one tests the raw snils value, not a formatted string.
         */
        val vSnils: Boolean = !citizen?.snils.isNullOrBlank()

        val vPhone: Boolean = !citizen?.displayPhones.isNullOrBlank()

        val vDisability: Boolean = !citizen?.displayDisability.isNullOrBlank()

        /**
         * Recomputed on every read; a null or blank snils gives an empty string instead of a bare
         * label.
         */
        val snils: String
            get() = if (citizen?.snils.isNullOrBlank()) ""
            else "СНИЛС ${citizen?.snils}"
    }
}
