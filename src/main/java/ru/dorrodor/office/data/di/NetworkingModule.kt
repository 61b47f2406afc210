/*
 * Builds the networking graph: a bare base OkHttpClient from which two tuned clients derive, one
 * for authentication calls and one for data calls that also attaches a header interceptor and a
 * token authenticator. It also supplies the shared Moshi and a Retrofit for RegionApi. Qualifier
 * annotations separate the same-typed bindings, so each injection site must name the client it
 * wants.
 */
package ru.dorrodor.office.data.di

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Qualifier
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import ru.dorrodor.office.data.network.HeaderAuthInterceptor
import ru.dorrodor.office.data.network.TokenAuthenticator
import ru.dorrodor.office.data.network.api.RegionApi
import ru.dorrodor.office.data.repositories.stories.AuthStore
import ru.dorrodor.office.domain.adapters.LocalDateTimeAdapter
import ru.dorrodor.office.domain.adapters.UUIDAdapter
import ru.dorrodor.office.domain.models.BuildAppInfo

@Module
object NetworkingModule {

    @Retention(AnnotationRetention.BINARY)
    @Qualifier
    annotation class BaseClient

    @Retention(AnnotationRetention.BINARY)
    @Qualifier
    annotation class AuthClient

    @Retention(AnnotationRetention.BINARY)
    @Qualifier
    annotation class DataClient

    @Retention(AnnotationRetention.BINARY)
    @Qualifier
    annotation class RegionRetrofit

    /**
     * The other clients derive from this one via newBuilder, which shares its connection pool and
     * dispatcher, so all clients reuse connections.
     */
    @Provides
    @Singleton
    @BaseClient
    fun provideBaseOkHttpClient(): OkHttpClient {
        return OkHttpClient()
    }

    /**
     * Retries failed connections, follows HTTPS redirects and waits up to two minutes for connect,
     * read and write; debug builds log full bodies.
     */
    @Provides
    @Singleton
    @AuthClient
    fun provideAuthOkHttpClient(
        @BaseClient client: OkHttpClient,
        buildAppInfo: BuildAppInfo
    ): OkHttpClient {
        val builder = client.newBuilder()
            .retryOnConnectionFailure(true)
            .connectTimeout(2, TimeUnit.MINUTES)
            .followSslRedirects(true)
            .readTimeout(2, TimeUnit.MINUTES)
            .writeTimeout(2, TimeUnit.MINUTES)
        if (buildAppInfo.debug) {
            builder.addNetworkInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
        }
        return builder.build()
    }

    @Provides
    @Singleton
    @DataClient
    fun provideDataOkHttpClient(
        @BaseClient client: OkHttpClient,
        authStore: AuthStore,
        authenticator: TokenAuthenticator,
        buildAppInfo: BuildAppInfo
    ): OkHttpClient {
        // OkHttp asks the authenticator for a retry request after a 401 response; the header
        // interceptor is an application interceptor and runs once per call. Timeouts here are
        // three minutes, longer than the auth client's.
        val builder = client.newBuilder()
            .authenticator(authenticator)
            .addInterceptor(HeaderAuthInterceptor(authStore))
            .retryOnConnectionFailure(true)
            .followSslRedirects(true)
            .connectTimeout(3, TimeUnit.MINUTES)
            .readTimeout(3, TimeUnit.MINUTES)
            .writeTimeout(3, TimeUnit.MINUTES)
        // As a network interceptor the logger sees the request as sent, after the header
        // interceptor above.
        if (buildAppInfo.debug) {
            builder.addNetworkInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
        }
        return builder.build()
    }

    /**
     * Unscoped, so each injection builds a new Retrofit. It uses a default Moshi, so the UUID and
     * LocalDateTime adapters do not apply here. The system property office.region.url, when set,
     * replaces the fixed base URL.
     */
    @Provides
    @RegionRetrofit
    fun provideRegionRetrofit(@AuthClient okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .baseUrl(System.getProperty("office.region.url") ?: "https://mobileapps.office.example/")
            .addConverterFactory(MoshiConverterFactory.create())
            .client(okHttpClient)
            .build()
    }

    /**
     * UUID and LocalDateTime adapters are registered first; the reflective Kotlin factory goes
     * last, so it handles only types no earlier adapter claims.
     */
    @Provides
    @Singleton
    fun provideMoshi(): Moshi {
        return Moshi.Builder()
            .add(UUIDAdapter())
            .add(LocalDateTimeAdapter())
            .addLast(KotlinJsonAdapterFactory())
            .build()
    }

    /**
     * Unscoped like its Retrofit, so each injected RegionApi is a new proxy.
     */
    @Provides
    fun providesRegionApi(@RegionRetrofit retrofit: Retrofit): RegionApi {
        return retrofit.create(RegionApi::class.java)
    }
}
