/*
 * Creates the DataApi service, reading "data_url" from preferences on every call and building a
 * fresh Retrofit over the data OkHttp client and the shared Moshi, so a newly stored URL takes
 * effect on the next call.
 */
package ru.dorrodor.office.data.di

import android.content.SharedPreferences
import com.squareup.moshi.Moshi
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import ru.dorrodor.office.data.network.api.DataApi

@Singleton
class DataApiFactory @Inject constructor(
    @NetworkingModule.DataClient val okHttpClient: OkHttpClient,
    private val prefs: SharedPreferences,
    private val moshi: Moshi
) {
    fun getApi(): DataApi {
        // With no stored value a fixed local fallback is used; Retrofit rejects a base URL whose
        // path does not end in a slash.
        val data_url = prefs.getString("data_url", null) ?: "https://localhost"
        val retrofit = Retrofit.Builder()
            .baseUrl(data_url)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .client(okHttpClient)
            .build()
        return retrofit.create(DataApi::class.java)
    }
}
