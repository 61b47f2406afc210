/*
 * Writes a citizen's details and two contracts, then checks three things. It checks the citizen
 * read back with its contracts and the lookup of one contract by citizen and service. It also
 * checks that a location update changes only the coordinates.
 */
package ru.dorrodor.office.data.db

import android.app.Application
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDateTime
import ru.dorrodor.office.domain.models.Contract
import ru.dorrodor.office.domain.models.Phone
import ru.dorrodor.office.domain.models.citizen.CitizenDetail

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CitizenDaoTest : DatabaseTest() {
    @Test
    fun citizenReadsBackWithContractsAndLocation() {
        val detail = CitizenDetail(UUID.randomUUID(), "Ivanov I. I.", "Ivanov", "Ivan", "Ivanovich",
            LocalDateTime.of(1950, 1, 2, 0, 0), null, null, "123-456", null, UUID.randomUUID(), "Main st. 1",
            listOf(Phone("495", "1234567", "12")), "II", false, LocalDateTime.of(2030, 1, 1, 0, 0))
        val start = LocalDateTime.of(2024, 1, 1, 0, 0)
        // The contract spans one year from the first of January.
        val contract = Contract(UUID.randomUUID(), UUID.randomUUID(), detail.id, "Home care", start, start.plusYears(1), 2)
        // The second contract differs only in service id and name, so getContract must select by
        // serviceId to return it and not the first one.
        val other = contract.copy(serviceId = UUID.randomUUID(), name = "Meals")
        db.citizenDao().fetchCitizenDetail(listOf(detail))
        db.contractDao().fetchContracts(listOf(contract, other))

        val read = db.citizenDao().getCitizenWithContractsById(detail.id)!!
        assertEquals(detail, read.citizen)
        // The contracts are compared as sets, because the order of the join is not asserted.
        assertEquals(setOf(contract, other), read.contracts.toSet())
        assertEquals(other, db.contractDao().getContract(detail.id, other.serviceId))

        db.citizenDao().updateCitizenLocation(55.75, 37.62, detail.id)
        // The expected value is a copy with only latitude and longitude changed, so the update
        // must leave every other field as it was.
        assertEquals(detail.copy(latitude = 55.75, longitude = 37.62), db.citizenDao().getCitizenDetailById(detail.id))
    }
}
