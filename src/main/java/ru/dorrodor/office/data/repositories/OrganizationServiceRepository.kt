/*
 * Loads the organization services for a citizen at a given date-time and posts
 * organization-service fixes, both through the API from DataApiFactory wrapped in
 * runNetworkOperation. Loading maps each response item to a domain OrganizationService. Saving
 * builds the fix DTO with the ContentResolver and the current user's id from UserStore, and
 * reports only whether the post succeeded.
 */
package ru.dorrodor.office.data.repositories

import android.content.ContentResolver
import javax.inject.Inject
import org.threeten.bp.LocalDateTime
import ru.dorrodor.office.data.di.DataApiFactory
import ru.dorrodor.office.data.network.dto.schedule.fix.organization.toOrganizationServiceFixDTO
import ru.dorrodor.office.data.network.dto.schedule.toOrganizationService
import ru.dorrodor.office.data.repositories.stories.UserStore
import ru.dorrodor.office.data.utils.runNetworkOperation
import ru.dorrodor.office.domain.models.fix.organization.OrganizationServiceFix
import ru.dorrodor.office.domain.models.schedule.OrganizationService
import timber.log.Timber
import java.util.UUID

class OrganizationServiceRepository @Inject constructor(
    private val dataApiFactory: DataApiFactory,
    private val contentResolver: ContentResolver,
    private val userStore: UserStore,
) {
    suspend fun load(
        citizenId: UUID,
        date: LocalDateTime,
    ): List<OrganizationService> {

        return runNetworkOperation({ dataApiFactory.getApi().getOrganizationsServices(citizenId, date) }) {
            // A null response body yields an empty list rather than an error.
            it.body()?.map { item -> item.toOrganizationService() } ?: emptyList()
        }
    }

    suspend fun save(
        fix: OrganizationServiceFix,
    ): Boolean {

        // Anything thrown inside, including during DTO conversion, is logged below and returned as
        // false, so callers get a flag instead of an exception.
        return try {
            // Without a user id nothing is sent and false is returned.
            val userId = userStore.user.userId ?: return false
            val result = runNetworkOperation({
                dataApiFactory
                .getApi()
                .postOrganizationsServicesPost(
                fix.toOrganizationServiceFixDTO(contentResolver, userId)
                )
            }) {
                it.isSuccessful
            }

            return result
        } catch (e: Throwable) {
            Timber.e(e.stackTraceToString())

            false
        }
    }
}
