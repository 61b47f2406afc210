/*
 * Copies the four flags one to one from the network DTO into the domain Parameters model.
 */
package ru.dorrodor.office.data.network.dto

import ru.dorrodor.office.domain.models.Parameters

fun ParametersDTO.toParameters() = Parameters(
    isScheduleVisitNeed = isScheduleVisitNeed,
    isPlaningInService = isPlaningInService,
    useGeoLocation = useGeoLocation,
    isEnterTotalVolume = isEnterTotalVolume
)
