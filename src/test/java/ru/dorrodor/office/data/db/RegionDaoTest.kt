/*
 * Writes two regions and three servers, then reads each region back with its own servers.
 */
package ru.dorrodor.office.data.db

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.dorrodor.office.domain.models.region.Region
import ru.dorrodor.office.domain.models.region.RegionWithServers
import ru.dorrodor.office.domain.models.region.Server

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RegionDaoTest : DatabaseTest() {
    @Test
    fun regionsReadBackWithTheirServers() {
        val north = Region(1, "North", listOf(10, 11))
        val south = Region(2, "South", listOf(20))
        // Each server's second argument is its region's id: 10 and 11 belong to region 1 and 20 to
        // region 2. The URLs are only stored here and never called.
        val servers = listOf(
            Server(10, 1, "Main", "http://127.0.0.1:1/auth/", "http://127.0.0.1:1/"),
            Server(11, 1, "Reserve", "http://127.0.0.1:2/auth/", "http://127.0.0.1:2/"),
            Server(20, 2, "South", "http://127.0.0.1:3/auth/", "http://127.0.0.1:3/"),
        )
        db.regionDao().fetchRegions(listOf(north, south))
        db.regionDao().fetchServers(servers)

        // take(2) and drop(2) split the list into North's and South's servers. The regions are
        // compared as a set, but each region's servers must come back in list order.
        assertEquals(
            setOf(RegionWithServers(north, servers.take(2)), RegionWithServers(south, servers.drop(2))),
            db.regionDao().getRegions().toSet()
        )
    }
}
