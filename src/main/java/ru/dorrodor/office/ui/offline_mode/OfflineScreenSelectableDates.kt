/*
 * Limits a Material3 date picker to a one-week window beginning today, with both bounds fixed when
 * the object is built.
 */
package ru.dorrodor.office.ui.offline_mode

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates
import org.threeten.bp.LocalDate
import ru.dorrodor.office.data.utils.atStartOfDayInMills

@OptIn(ExperimentalMaterial3Api::class)
class OfflineScreenSelectableDates : SelectableDates {
    val today: LocalDate = LocalDate.now()
    val startDate: Long = today.atStartOfDay().atStartOfDayInMills()
    val endDate: Long = today.plusWeeks(1).atStartOfDay().atStartOfDayInMills()

    override fun isSelectableDate(utcTimeMillis: Long): Boolean {
        // The range is half-open: the start of today is selectable, while the start of the same
        // weekday next week is not.
        return utcTimeMillis< endDate && startDate<=utcTimeMillis
    }
}
