/*
 * Expands an ItemCalendar into an ordered map from each day of its month or week to an outline.
 * Today is Filled; otherwise a marked day keeps its mark and the rest are Empty. The selected day
 * then gets setBorder applied to that outline.
 */
@file:JvmName("ItemCalendarKt")

package ru.dorrodor.office.ui.view.calendar.models

import org.threeten.bp.LocalDate

import ru.dorrodor.office.ui.view.calendar.CalendarType
import ru.dorrodor.office.ui.view.calendar.OutlineType
import ru.dorrodor.office.ui.view.calendar.setBorder
import ru.dorrodor.office.ui.view.calendar.models.CalendarContract.DAYS_IN_WEEK

fun ItemCalendar.daysOnPeriod(type: CalendarType): Map<LocalDate, OutlineType> {
    val period = when (type) {
        // Month length follows the page's year, so February gives 29 days in leap years.
        CalendarType.Month -> startDate.month.length(startDate.isLeapYear)
        CalendarType.Week -> DAYS_IN_WEEK
    }

    return (1..period).associate { day ->
        val date =  when (type) {
            CalendarType.Month -> LocalDate.of(startDate.year, startDate.month, day)
            CalendarType.Week -> startDate.plusDays(day - 1L)
        }

        val today = date.isEqual(LocalDate.now())
        val markedEntry = marked.entries.find { it.key.isEqual(date) }

        val selected = selectedDay?.isEqual(date) ?: false

        val outline = when {
            today -> OutlineType.Filled()
            markedEntry != null -> markedEntry.value ?: OutlineType.Empty
            else -> OutlineType.Empty
        }

        date to if (selected) outline.setBorder() else outline
    }
}
