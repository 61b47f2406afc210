/*
 * Pairs one region with one server and exposes the region's name and id directly.
 */
package ru.dorrodor.office.domain.models.region

data class RegionWithServer(
    val region: Region,
    val server: Server
) {
    val name: String = region.name

    val id: Int = region.id
}
