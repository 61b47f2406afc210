package ru.dorrodor.office.domain.models.fix.ui

import ru.dorrodor.office.domain.models.fix.organization.UrgentService

/**
 * organizationService receives id, which is service.id. The fraction of count is dropped, so 2.7 becomes 2.
 */
fun VOrganizationFixItem.toUrgentService() = UrgentService(
    organizationService = id,
    count = count.toInt(),
    files = files
)
