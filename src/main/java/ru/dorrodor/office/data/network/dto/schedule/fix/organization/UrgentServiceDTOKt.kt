/*
 * Maps a domain UrgentService to its DTO, copying organizationService and count and converting
 * each attached file through the given ContentResolver.
 */
package ru.dorrodor.office.data.network.dto.schedule.fix.organization

import android.content.ContentResolver
import ru.dorrodor.office.data.network.dto.toFileDTO
import ru.dorrodor.office.domain.models.fix.organization.UrgentService

fun UrgentService.toUrgentServiceDTO(contentResolver: ContentResolver) : UrgentServiceDTO {
    return UrgentServiceDTO(
        organizationService = organizationService,
        count = count,
        files = files.mapNotNull {
            // mapNotNull drops files whose toFileDTO returns null, so the DTO can list fewer files
            // than the domain object, but its list is never null.
            it.toFileDTO(contentResolver = contentResolver)
        }
    )
}
