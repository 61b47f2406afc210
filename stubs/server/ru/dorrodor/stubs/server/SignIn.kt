/*
 * Part of the stand-in for the office servers, which cannot be had here: the sign-in server. It issues
 * access and refresh tokens for the seeded users (OAuth2 password and refresh_token grants), checks them,
 * and answers user info with the role keys the app reads.
 */
package ru.dorrodor.stubs.server

import java.time.Instant

internal class SignIn(seed: Obj) {
    private val users = seed.objs("users")
    private val lifetimeSeconds = (seed["tokenLifetimeSeconds"] as? Long) ?: 3600L

    private class Token(val login: String, var expiresAt: Instant)

    private val accessTokens = HashMap<String, Token>()
    private val refreshTokens = HashMap<String, String>()

    val routes = listOf(
        Route("POST", "auth/token") { token(decodeForm(it.body.toString(Charsets.UTF_8))) },
        Route("GET", "auth/userinfo", signedIn = true) { json(userInfo(it.user!!)) },
    )

    /** The user whose unexpired access token the Authorization header carries, or null. */
    fun userOf(authorization: String?): Obj? {
        val value = authorization?.trim() ?: return null
        if (!value.startsWith("Bearer ", ignoreCase = true)) return null
        val token = accessTokens[value.substring(7).trim()] ?: return null
        if (!token.expiresAt.isAfter(Instant.now())) return null
        return users.find { it["login"] == token.login }
    }

    /** Makes every access token issued so far expired; refresh tokens stay valid. */
    fun expireAccessTokens() {
        accessTokens.values.forEach { it.expiresAt = Instant.EPOCH }
    }

    private fun token(form: Map<String, String>): Reply {
        val login = when (form["grant_type"]) {
            "password" -> users.find {
                it.str("login").equals(form["username"], ignoreCase = true) && it["password"] == form["password"]
            }?.str("login") ?: return oauthError("invalid_grant", "Неверное имя пользователя или пароль")
            // A refresh token is good for one exchange: it is replaced by the new one.
            "refresh_token" -> refreshTokens.remove(form["refresh_token"])
                ?: return oauthError("invalid_grant", "Токен обновления недействителен")
            else -> return oauthError("unsupported_grant_type", "Неподдерживаемый grant_type: ${form["grant_type"]}")
        }
        val access = newToken()
        val refresh = newToken()
        accessTokens[access] = Token(login, Instant.now().plusSeconds(lifetimeSeconds))
        refreshTokens[refresh] = login
        return json(
            mapOf(
                "resource" to "urn:office:api",
                "token_type" to "bearer",
                "access_token" to access,
                "expires_in" to lifetimeSeconds.toString(),
                "refresh_token" to refresh,
                "id_token" to newToken(),
            )
        )
    }

    private fun userInfo(user: Obj): Obj = linkedMapOf(
        "sub" to user["sub"],
        "user_id" to user["userId"],
        "username" to user["login"],
        "family_name" to user["familyName"],
        "given_name" to user["givenName"],
        "middle_name" to user["middleName"],
        "position" to user["position"],
        "office" to user["office"],
        "office_id" to user["officeId"],
        // The role claim is a string holding a JSON object: role id to the permissions in it.
        "role" to writeJson(user["roles"] ?: emptyMap<String, Any>()),
    )

    private fun newToken() = newId().replace("-", "") + newId().replace("-", "")

    private fun oauthError(error: String, description: String) =
        json(mapOf("error" to error, "error_description" to description), 400)
}
