/*
 * Holds a numeric id with an optional name, as received in JSON.
 */
package ru.dorrodor.office.data.network.dto.dictionaries

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IntStringDTO(
    val id:Int,
    val name:String?
)
