/*
 * Retries a rejected request with a bearer token, calling AuthRepository.refreshToken only when
 * the request still carried the stored token. Any failure logs the user out and abandons the
 * retry.
 */
package ru.dorrodor.office.data.network

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.runBlocking

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

import ru.dorrodor.office.data.di.GlobalNavigator
import ru.dorrodor.office.data.repositories.AuthRepository
import ru.dorrodor.office.data.repositories.stories.AuthStore

@Singleton
class TokenAuthenticator @Inject constructor(
    private val authRepository: AuthRepository,
    private val authStore: AuthStore,
    private val mainDispatcher: CoroutineDispatcher
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        // Locking on this singleton lets only one thread work here at a time; a waiting thread
        // then redoes the header comparison itself.
        synchronized(this) {
            try {
                val oldToken = "Bearer ${authStore.auth.accessToken}"
                // Refresh only if the failed request still carried the stored token
                return if (response.request.header("Authorization") == oldToken) {
                    val newToken = runBlocking { authRepository.refreshToken() }
                    response.request.newBuilder()
                        .header("Authorization", "Bearer $newToken")
                        .build()
                } else {
                    response.request.newBuilder().header("Authorization", oldToken).build()
                }
            } catch (e: Throwable) {
                // Logout runs on mainDispatcher while this network thread blocks until it returns.
                // Returning null tells OkHttp not to retry, so the failed response reaches the
                // caller.
                runBlocking(mainDispatcher) {
                    GlobalNavigator.logout()
                }
                return null
            }
        }
    }
}
