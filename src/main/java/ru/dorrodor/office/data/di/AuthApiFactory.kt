/*
 * Builds a Retrofit service for any interface type on each call, reading the base URL from shared
 * preferences at that moment, so a changed "auth_url" applies to the next call, over the auth
 * OkHttp client and shared Moshi.
 */
package ru.dorrodor.office.data.di

import android.content.SharedPreferences
import com.squareup.moshi.Moshi
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Singleton
class AuthApiFactory @Inject constructor(
    @NetworkingModule.AuthClient val okHttpClientAuth: OkHttpClient,
    val prefs: SharedPreferences,
    val moshi: Moshi
) {
    /**
     * Reified inline so T::class.java resolves at the call site; a public inline body may only
     * touch public members, hence the public constructor properties.
     */
    inline fun <reified T> getApi(): T {
        val auth_url = prefs.getString("auth_url", null) ?: "https://localhost"
        val retrofit = Retrofit.Builder()
            .baseUrl(auth_url)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClientAuth)
            .build()
        return retrofit.create(T::class.java)
    }
}
