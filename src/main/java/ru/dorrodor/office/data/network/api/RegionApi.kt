/*
 * Retrofit endpoint listing regions for the environment name passed into its path segment.
 */
package ru.dorrodor.office.data.network.api

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

import ru.dorrodor.office.data.network.dto.region.RegionDTO

interface RegionApi {
    @GET("api/v2/lk/{environment}/regions")
    fun getRegions(@Path("environment") env: String) : Call<List<RegionDTO>>
}
