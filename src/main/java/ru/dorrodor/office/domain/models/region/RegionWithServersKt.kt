/*
 * Flattens RegionWithServers into one list of their per-server entries, keeping outer order and
 * then inner order; empty input returns an empty list.
 */
@file:JvmName("RegionWithServersKt")

package ru.dorrodor.office.domain.models.region

fun List<RegionWithServers>.toListRegionWithServer(): List<RegionWithServer> {
    val result = mutableListOf<RegionWithServer>()
    this.forEach {
        val regionsAndServers = it.regionWithServerList
        regionsAndServers.forEach { regionWithServer ->
            result.add(regionWithServer)
        }
    }
    return result
}
