/*
 * Signs a user in and refreshes tokens against an authentication server, then fetches and caches
 * the user's profile. Each method builds a new Retrofit client from the base URL stored in
 * preferences under "auth_url" (or localhost if none is set), the factory's Moshi instance and its
 * auth OkHttp client, then runs a synchronous call. New tokens are saved in AuthStore before the
 * profile request, which uses the freshly issued access token. Profiles go to UserStore.
 */
package ru.dorrodor.office.data.repositories

import javax.inject.Inject
import javax.inject.Singleton

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

import ru.dorrodor.office.data.di.AuthApiFactory
import ru.dorrodor.office.data.network.api.AuthApi
import ru.dorrodor.office.data.network.dto.toAuth
import ru.dorrodor.office.data.network.dto.toUser
import ru.dorrodor.office.data.repositories.stories.AuthStore
import ru.dorrodor.office.data.repositories.stories.UserStore
import ru.dorrodor.office.domain.CommonNetworkException
import ru.dorrodor.office.domain.models.User

import timber.log.Timber

@Singleton
class AuthRepository @Inject constructor(
    private val authApiFactory: AuthApiFactory,
    private val authStore: AuthStore,
    private val userStore: UserStore
) {
    /**
     * Авторизация пользователя в системе
     */
    suspend fun login(
        userName: String,
        password: String,
    ) {
        try {
            // The base URL is read on every call, so a changed auth_url setting applies to the
            // next request without rebuilding this singleton.
            val retrofit = Retrofit.Builder()
                .baseUrl(authApiFactory.prefs.getString("auth_url", null) ?: "https://localhost")
                .addConverterFactory(MoshiConverterFactory.create(authApiFactory.moshi))
                .client(authApiFactory.okHttpClientAuth)
                .build()
            val authApi = retrofit.create(AuthApi::class.java)
            val response = authApi.login(
                username = userName,
                password = password,
            ).execute()
            // A non-successful HTTP status becomes a CommonNetworkException, which receives the
            // response through getErrorText before it is thrown.
            if (!response.isSuccessful) {
                val error = CommonNetworkException()
                error.getErrorText(response)
                throw error
            }
            // An empty body lets login return normally without saving anything.
            response.body()?.toAuth()
                ?.let {
                    authStore.saveAuth(it)
                    // A failed profile fetch is only logged, so login still succeeds once the
                    // tokens are saved.
                    try {
                        getUserInfo(it.accessToken)
                    } catch (t: Throwable) {
                        Timber.e(t.stackTraceToString())
                    }
                }
        } catch (t: Throwable) {
            // Any other failure, including network and store errors, is logged and rethrown to the
            // caller.
            Timber.e(t.stackTraceToString())
            throw t
        }
    }

    suspend fun refreshToken(): String? {
        // The stored refresh token is read before any request and sent unchanged.
        val refreshToken = authStore.auth.refreshToken
        try {
            val retrofit = Retrofit.Builder()
                .baseUrl(authApiFactory.prefs.getString("auth_url", null) ?: "https://localhost")
                .addConverterFactory(MoshiConverterFactory.create(authApiFactory.moshi))
                .client(authApiFactory.okHttpClientAuth)
                .build()
            val tokenApi = retrofit.create(AuthApi::class.java)
            val response = tokenApi.refreshToken(
                refreshToken = refreshToken,
            ).execute()
            if (!response.isSuccessful) {
                val error = CommonNetworkException()
                error.getErrorText(response)
                throw error
            }
            // Returns the new access token, or null for an empty body, in which case the stored
            // tokens are left as they were.
            return response.body()?.toAuth()
                ?.let {
                    authStore.saveAuth(it)
                    try {
                        getUserInfo(it.accessToken)
                    } catch (t: Throwable) {
                        Timber.e(t.stackTraceToString())
                    }
                    it.accessToken
                }
        } catch (t: Throwable) {
            Timber.e(t.stackTraceToString())
            throw t
        }
    }

    suspend fun getUserInfo(accessToken: String): User? {
        // A blank token returns null without a request and without touching UserStore.
        if (accessToken.isBlank()) {
            return null
        }
        try {
            val retrofit = Retrofit.Builder()
                .baseUrl(authApiFactory.prefs.getString("auth_url", null) ?: "https://localhost")
                .addConverterFactory(MoshiConverterFactory.create(authApiFactory.moshi))
                .client(authApiFactory.okHttpClientAuth)
                .build()
            val tokenApi = retrofit.create(AuthApi::class.java)
            // The header value is the token with a "Bearer " prefix, so "abc" is sent as "Bearer
            // abc".
            val response = tokenApi.getUserInfo(bearerToken = "Bearer $accessToken").execute()
            if (!response.isSuccessful) {
                val error = CommonNetworkException()
                error.getErrorText(response)
                throw error
            }
            // The converted user is cached in UserStore and also returned. An empty body returns
            // null.
            return response.body()?.toUser()?.let {
                userStore.saveUser(it)
                it
            }
        } catch (t: Throwable) {
            Timber.e(t.stackTraceToString())
            throw t
        }
    }
}
