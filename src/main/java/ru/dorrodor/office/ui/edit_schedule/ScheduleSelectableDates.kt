package ru.dorrodor.office.ui.edit_schedule

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates
import org.threeten.bp.LocalDateTime
import ru.dorrodor.office.data.utils.atStartOfDayInMills

/** Allows picking only today or later dates and the current or later years. */
@OptIn(ExperimentalMaterial3Api::class)
class ScheduleSelectableDates : SelectableDates {
   /**
    * Read once at construction, so the cutoff stays fixed however long this instance lives.
    */
   val now: LocalDateTime = LocalDateTime.now()
   val nowInMills = now.atStartOfDayInMills()
   override fun isSelectableDate(utcTimeMillis: Long): Boolean = utcTimeMillis >= nowInMills
   override fun isSelectableYear(year: Int): Boolean = year >= now.year
}
