/*
 * Carries one person record as read from the network; only id is required, every other field may
 * be null.
 */
package ru.dorrodor.office.data.network.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PersonDTO(
    val id: String,
    val lastName: String?,
    val firstName: String?,
    val middleName: String?,
    val birthDate: String?,
    val email: String?,
    val maritalStatus: String?,
    val identityCard: String?,
    val address: String?
)
