/*
 * Maps the DTO to the domain model, parsing id as a UUID, which throws IllegalArgumentException if
 * malformed, and attaching the caller's service id.
 */
package ru.dorrodor.office.data.network.dto

import ru.dorrodor.office.domain.models.ServiceStandard
import java.util.UUID

fun ServiceStandardDTO.toServiceStandard(serviceId: UUID) = ServiceStandard(
    id = UUID.fromString(id),
    serviceId = serviceId,
    name = name,
)
