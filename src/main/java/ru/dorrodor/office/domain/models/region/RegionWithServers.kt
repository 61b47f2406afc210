/*
 * Expands a region and its servers into one RegionWithServer per server, in server order, when the
 * object is built; an empty server list gives an empty list.
 */
package ru.dorrodor.office.domain.models.region

data class RegionWithServers(
    val region: Region,
    val servers: List<Server>,
) {
    // For the test region each server is shown under its own name
    val regionWithServerList: List<RegionWithServer> =
        if (region.id == TEST_REGION_ID) {
            // For example, servers A and B give two entries named A and B, and both keep id 1000.
            servers.map {
                RegionWithServer(
                    region = region.copy(name = it.name),
                    server = it
                )
            }
        } else {
            servers.map {
                RegionWithServer(
                    region = region,
                    server = it
                )
            }
        }

    companion object {
        const val TEST_REGION_ID = 1000
    }
}
