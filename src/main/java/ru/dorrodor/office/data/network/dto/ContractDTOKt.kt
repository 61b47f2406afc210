@file:JvmName("ContractDTOKt")

package ru.dorrodor.office.data.network.dto

import java.util.UUID
import ru.dorrodor.office.domain.models.Contract

/**
 * Title:       ContractDTOKt.kt <br></br>
 * Description: Преобразование ContractDTO в Contract                    <br></br>
 */
fun ContractDTO.toContract(serviceId: UUID, citizenId: UUID, name: String) = Contract(
    id = this@toContract.id,
    serviceId = serviceId,
    citizenId = citizenId,
    name = name,
    beginDate = this@toContract.beginDate,
    endDate = this@toContract.endDate,
    priceId = this@toContract.priceId
)
