package ru.dorrodor.office.data.network.dto

import com.squareup.moshi.JsonClass

/**
 * id is non-null, so a missing or null id fails parsing. The other fields may be absent.
 */
@JsonClass(generateAdapter = true)
data class CitizenDTO(
    val id:String,
    val birthDate:String?,
    val lastName:String?,
    val firstName:String?,
    val middleName:String?,
    val snils:String?,
    val number:String?,
)
