/*
 * Holds a token response as Moshi reads it, mapping each snake_case JSON key to a property; all
 * six are nullable, so any key may be absent.
 */
package ru.dorrodor.office.data.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthDTO(
    @Json(name = "resource")val resource : String?,
    @Json(name = "token_type")val tokenType : String?,
    @Json(name = "access_token")val accessToken : String?,
    @Json(name = "expires_in")val expiresIn : String?,
    @Json(name = "refresh_token")val refreshToken : String?,
    @Json(name = "id_token")val idToken : String?,

)
