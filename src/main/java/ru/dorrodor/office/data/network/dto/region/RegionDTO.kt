package ru.dorrodor.office.data.network.dto.region

import com.squareup.moshi.JsonClass
import ru.dorrodor.office.domain.models.region.Region

@JsonClass(generateAdapter = true)
data class RegionDTO(
    val id: Int,
    val name: String,
    val servers: List<ServerDTO>
) {
    /**
     * The region keeps only the ids of its servers; the servers themselves come from toServer.
     */
    fun toRegion() = Region(id = id, name = name, servers = servers.map { it.id })
}
