/*
 * Holds an authentication token response; every constructor field defaults to an empty string.
 */
package ru.dorrodor.office.domain.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Auth(
    val resource: String = "",
    val tokenType: String = "",
    val accessToken: String = "",
    val expiresIn: String = "",
    val refreshToken: String = "",
    val idToken: String = ""
) {

    /**
     * Computed once at construction; true only when accessToken has non-whitespace content.
     */
    val isAuth = accessToken.isNotBlank()
}
