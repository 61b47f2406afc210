package ru.dorrodor.office.data.network.dto

import com.squareup.moshi.JsonClass

/**
 * A point set for a citizen's address, posted to locations/{addressId}.
 */
@JsonClass(generateAdapter = true)
data class LocationDTO(
    val latitude: Double,
    val longitude: Double
)
