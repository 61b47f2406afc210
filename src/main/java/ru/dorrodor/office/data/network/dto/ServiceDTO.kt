/*
 * Describes a service with a required UUID id, optional name and contracts.
 */
package ru.dorrodor.office.data.network.dto

import com.squareup.moshi.JsonClass

import java.util.UUID

@JsonClass(generateAdapter = true)
data class ServiceDTO (
    val id: UUID,
    val name: String? = "",
    val contracts: List<ContractDTO>?
)
