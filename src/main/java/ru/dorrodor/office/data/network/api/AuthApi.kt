package ru.dorrodor.office.data.network.api

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

import ru.dorrodor.office.data.network.dto.AuthDTO
import ru.dorrodor.office.data.network.dto.UserInfoDTO

/**
 * Sign-in server, relative to the "auth_url" preference: an OAuth2 token endpoint and a user info
 * endpoint.
 */
interface AuthApi {

    @FormUrlEncoded
    @POST("token")
    fun login(
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("grant_type") grantType: String = "password",
    ): Call<AuthDTO>

    @FormUrlEncoded
    @POST("token")
    fun refreshToken(
        @Field("refresh_token") refreshToken: String,
        @Field("grant_type") grantType: String = "refresh_token",
    ): Call<AuthDTO>

    /**
     * bearerToken is the whole header value, "Bearer <access token>".
     */
    @GET("userinfo")
    fun getUserInfo(@Header("Authorization") bearerToken: String): Call<UserInfoDTO>
}
