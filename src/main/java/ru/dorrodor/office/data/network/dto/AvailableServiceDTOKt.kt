/*
 * Maps the DTO to the domain model, attaching the caller's citizenId, which the JSON lacks, and
 * storing an uppercased name as normalizedName.
 */
package ru.dorrodor.office.data.network.dto

import ru.dorrodor.office.domain.models.AvailableService
import java.util.UUID

fun AvailableServiceDTO.toAvailableService(citizenId:UUID ): AvailableService =
    AvailableService(
        id = id,
        citizenId = citizenId,
        name = name,
        normalizedName = name.uppercase(),
        form = form,
        status = status,
    )
