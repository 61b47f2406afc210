package ru.dorrodor.office.data.network.dto.region

import com.squareup.moshi.JsonClass
import ru.dorrodor.office.domain.models.region.Server

/**
 * url is the sign-in server's base URL, apiUrl the data server's.
 */
@JsonClass(generateAdapter = true)
data class ServerDTO(
    val id: Int,
    val name: String,
    val url: String,
    val apiUrl: String
) {
    fun toServer(regionId: Int) = Server(id = id, regionId = regionId, name = name, url = url, apiUrl = apiUrl)
}
