/*
 * Holds a string id with an optional name, read and written by UuidStringDTOJsonAdapter.
 */
package ru.dorrodor.office.data.network.dto.dictionaries

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UuidStringDTO(
    val id: String,
    val name: String?,
)
