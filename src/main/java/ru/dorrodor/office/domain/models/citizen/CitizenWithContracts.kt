/*
 * Pairs one citizen's details with their contract list, and renders itself as the citizen's name.
 */
package ru.dorrodor.office.domain.models.citizen

import ru.dorrodor.office.domain.models.Contract

data class CitizenWithContracts(
    val citizen: CitizenDetail,
    val contracts: List<Contract>
) {
    override fun toString(): String {
        return citizen.name
    }
}
