package ru.dorrodor.office.ui.view.calendar.models

import org.threeten.bp.LocalDate

import ru.dorrodor.office.ui.view.calendar.CalendarType
import ru.dorrodor.office.ui.view.calendar.OutlineType

data class CalendarData(
    val start: LocalDate,
    val end: LocalDate,
    val selectedDay: LocalDate,
    val markedDays: Map<LocalDate, OutlineType>,
    val isLoad: Boolean,
    val mode: CalendarType
) {
    companion object {
        /**
         * Built once on first use of the companion, so its dates stay fixed to that day, spanning
         * a year either side.
         */
        val DEFAULT = CalendarData(
            LocalDate.now().minusYears(1),
            LocalDate.now().plusYears(1),
            LocalDate.now(),
            emptyMap(),
            false,
            CalendarType.Week
        )
    }

    // Hash of the fields that affect the built pages; ignores the selected day and loading state
    val essentialDataHash = (((start to end) to markedDays) to mode).hashCode()
}
