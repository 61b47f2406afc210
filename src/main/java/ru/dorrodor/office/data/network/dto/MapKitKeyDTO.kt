/*
 * Holds an optional map API key string decoded from JSON.
 */
package ru.dorrodor.office.data.network.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MapKitKeyDTO(
    val yandexMapApiKey: String?
)
