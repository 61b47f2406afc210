/*
 * Holds a phone number split into code, number and extension, each optional.
 */
package ru.dorrodor.office.data.network.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhoneDTO(
    val code: String?,
    val number: String?,
    val ext: String?
)
