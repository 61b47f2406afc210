/*
 * Stores a fix keyed by its schedule id, together with one plan item and one file. It checks the
 * nested read and what clearFix leaves behind. A second test checks the flow that pairs each fix
 * with its schedule row. Only the ids tie the three kinds of rows together: the fix and the item
 * carry scheduleId, and the file carries the item's planId.
 */
package ru.dorrodor.office.data.db

import android.app.Application
import android.net.Uri
import java.math.BigDecimal
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import ru.dorrodor.office.domain.models.file.FileFix
import ru.dorrodor.office.domain.models.fix.Fix
import ru.dorrodor.office.domain.models.fix.FixItem
import ru.dorrodor.office.domain.models.fix.FixItemWithFiles
import ru.dorrodor.office.domain.models.fix.FixWithItems
import ru.dorrodor.office.domain.models.fix.FixWithSchedule
import ru.dorrodor.office.domain.models.fix.SyncStatus
import ru.dorrodor.office.domain.models.schedule.Schedule

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FixDaoTest : DatabaseTest() {
    private val scheduleId = UUID.randomUUID()
    /**
     * The fix is stored with SyncStatus.FAILURE, so the enum's round trip is part of the equality
     * check below.
     */
    private val fix = Fix(scheduleId, LocalDate.of(2024, 5, 6), LocalTime.of(9, 0), LocalTime.of(10, 30),
        55.75, 37.62, "Done", LocalDateTime.of(2024, 5, 6, 10, 31), SyncStatus.FAILURE)
    /**
     * The item's second argument is scheduleId, which ties it to the fix.
     */
    private val item = FixItem(UUID.randomUUID(), scheduleId, UUID.randomUUID(), null, BigDecimal("1.5"), null, BigDecimal("2"))
    /**
     * The file's second argument is item.planId, which nests it under the item, not under the fix.
     */
    private val file = FileFix(UUID.randomUUID(), item.planId, "photo.jpg", null, 1024, null,
        Uri.parse("content://media/1"), false)

    @Test
    fun fixReadsBackWithItemsAndTheirFiles() {
        with(db.fixDao()) {
            fetchFix(fix)
            fetchFixItems(listOf(item))
            fetchFixFiles(listOf(file))
            // getFixWithItemsById takes the schedule id, because that is the fix's key.
            assertEquals(FixWithItems(fix, listOf(FixItemWithFiles(item, listOf(file)))), getFixWithItemsById(scheduleId))
            assertEquals(listOf(item), getPlanItems())

            // items and files go with their fix
            clearFix()
            // After clearFix only the plan items are checked as gone.
            assertTrue(getPlanItems().isEmpty())
        }
    }

    @Test
    fun fixesFlowPairsEachFixWithItsSchedule() = runBlocking {
        // The schedule shares scheduleId with the fix, which is what getFixesFlow joins on.
        val schedule = Schedule(scheduleId, null, "Visit", 3, LocalDateTime.of(2024, 5, 6, 9, 0), null,
            1_000L, null, null, null, null, null, null, null, null, null)
        db.scheduleDao().fetchSchedule(schedule)
        db.fixDao().fetchFix(fix)

        // first() takes the flow's first emission, which must already hold the pair.
        assertEquals(listOf(FixWithSchedule(fix, schedule)), db.fixDao().getFixesFlow().first())
    }
}
