/*
 * Checks that CalendarData.toMonthItems gives one page per month of the range, with both end
 * months included.
 */
package ru.dorrodor.office.ui.view.calendar.models

import org.junit.Assert.assertEquals
import org.junit.Test
import org.threeten.bp.LocalDate
import ru.dorrodor.office.ui.view.calendar.CalendarType

/** The month pages of a calendar's range. */
class CalendarDataTest {
    @Test
    fun rangeEndingOnAnEarlierDayOfTheMonthHasAPageForTheEndsMonth() {
        // The range ends on 10 March, earlier in its month than the 20 January start, yet the
        // pages must still be January, February and March, and the selected day, 5 March, must
        // reach the last page.
        val data = CalendarData(LocalDate.of(2025, 1, 20), LocalDate.of(2025, 3, 10), LocalDate.of(2025, 3, 5),
            emptyMap(), false, CalendarType.Month)
        val pages = data.toMonthItems()
        assertEquals(listOf(1, 2, 3), pages.map { it.startDate.monthValue })
        assertEquals(data.selectedDay, pages.last().selectedDay)
    }
}
