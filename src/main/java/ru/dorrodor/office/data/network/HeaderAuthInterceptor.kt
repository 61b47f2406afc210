/*
 * Stamps each outgoing request with a bearer Authorization header built from the token AuthStore
 * holds at call time. It replaces any existing header of that name, then forwards the request down
 * the chain.
 */
package ru.dorrodor.office.data.network

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

import ru.dorrodor.office.data.repositories.stories.AuthStore
import ru.dorrodor.office.domain.CommonNetworkException

class HeaderAuthInterceptor(
    private val authStore: AuthStore
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("Authorization", "Bearer ${authStore.auth.accessToken}")
            .build()

        return runCatching {
            chain.proceed(request)
        }.getOrElse {
            // IOExceptions pass through unchanged; any other throwable is rethrown as a
            // CommonNetworkException carrying its stack trace as text.
            if (it is IOException) throw it
            else throw CommonNetworkException(it.stackTraceToString())
        }
    }
}
