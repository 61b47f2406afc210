/*
 * Holds a citizen's detailed record, with Moshi asked to provide its JSON adapter. Only id is
 * non-nullable, so every other property, including the services and phones lists, may be null.
 */
package ru.dorrodor.office.data.network.dto

import com.squareup.moshi.JsonClass

import java.util.UUID

import org.threeten.bp.LocalDateTime

@JsonClass(generateAdapter = true)
data class CitizenDetailDTO(
    val services: List<ServiceDTO>?,
    val id: UUID,
    val lastName: String?,
    val firstName: String?,
    val middleName: String?, // may be null
    val birthDate: LocalDateTime?,
    val latitude: Double?,
    val longitude: Double?,
    val snils: String?,
    val identityCard: String?,
    val addressId: UUID?,
    val address: String?,
    val phones: List<PhoneDTO>?,
    val disability: String?,
    val isPermanent: Boolean?,
    val disabilityDate: LocalDateTime?
)
