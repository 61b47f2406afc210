/*
 * Services recorded for one citizen at a date and time; the service list may be null.
 */
package ru.dorrodor.office.domain.models.fix.organization

import java.util.UUID

import org.threeten.bp.LocalDateTime

data class OrganizationServiceFix(
    val citizenId: UUID,
    val date: LocalDateTime,
    val services: List<UrgentService>?
)
