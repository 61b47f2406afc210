/*
 * Builds the DTO from the domain model together with the caller's userId. Each service is
 * converted using the ContentResolver, and null services become an empty list.
 */
package ru.dorrodor.office.data.network.dto.schedule.fix.organization

import android.content.ContentResolver
import ru.dorrodor.office.domain.models.fix.organization.OrganizationServiceFix
import java.util.UUID

fun OrganizationServiceFix.toOrganizationServiceFixDTO(
  contentResolver: ContentResolver,
  userId: UUID
): OrganizationServiceFixDTO {
  return OrganizationServiceFixDTO(
      citizenId = citizenId,
      date = date,
      services = services?.map { it.toUrgentServiceDTO(contentResolver) } ?: emptyList(),
      userId = userId)
}
