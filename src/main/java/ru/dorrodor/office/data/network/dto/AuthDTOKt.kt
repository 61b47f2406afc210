/*
 * Converts the DTO to the domain Auth, turning each null field into an empty string so Auth
 * receives no nulls.
 */
package ru.dorrodor.office.data.network.dto

import ru.dorrodor.office.domain.models.Auth

fun AuthDTO.toAuth(): Auth = Auth(
        resource = resource.orEmpty(),
        tokenType = tokenType.orEmpty(),
        accessToken = accessToken.orEmpty(),
        expiresIn = expiresIn.orEmpty(),
        refreshToken = refreshToken.orEmpty(),
        idToken = idToken.orEmpty(),
    )
