/*
 * One organization service, referenced only by UUID, with its count and its attached files.
 */
package ru.dorrodor.office.domain.models.fix.organization

import java.util.UUID

import ru.dorrodor.office.domain.models.file.FileOrganization

data class UrgentService(
    val organizationService: UUID,
    val count: Int,
    val files: List<FileOrganization>
)
