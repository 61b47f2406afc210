/*
 * Converts a fetched citizen detail record into domain models. One function builds the
 * CitizenDetail and fills gaps with defaults; the other flattens the nested services into a single
 * list of contracts linked back to the citizen.
 */
@file:JvmName("CitizenDetailDTOKt")

package ru.dorrodor.office.data.network.dto

import ru.dorrodor.office.data.utils.getName
import ru.dorrodor.office.domain.models.Contract
import ru.dorrodor.office.domain.models.citizen.CitizenDetail

/**
 * A null phones list becomes an empty list and a null isPermanent becomes false; every other
 * nullable field passes through unchanged.
 */
internal fun CitizenDetailDTO.toCitizenDetail(): CitizenDetail = CitizenDetail(
        id = this.id,
        name = getName(this.lastName, this.firstName, this.middleName),
        lastName = this.lastName,
        firstName = this.firstName,
        middleName = this.middleName,
        birthDate = this.birthDate,
        latitude = this.latitude,
        longitude = this.longitude,
        snils = this.snils,
        identityCard = this.identityCard,
        addressId = this.addressId,
        address = this.address,
        phones = this.phones?.map { phoneDTO -> phoneDTO.toPhone() }.orEmpty(),
        disability = this.disability,
        isPermanent = this.isPermanent ?: false,
        disabilityDate = this.disabilityDate)

/**
 * Services or contract lists that are null are skipped. Example: service A with 2 contracts and
 * service B with null contracts give 2 contracts, both carrying A's id and this citizen's id. A
 * service without a name labels its contracts "-".
 */
internal fun CitizenDetailDTO.getContracts(): List<Contract> {
    val list = ArrayList<Contract>()
    this.services?.forEach { serviceDTO ->
        serviceDTO.contracts?.forEach { contractDTO ->
            list += contractDTO.toContract(
                    serviceId = serviceDTO.id,
                    citizenId = this.id,
                    name = serviceDTO.name ?: "-")
        }
    }
    return list
}
