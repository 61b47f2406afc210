/*
 * Turns CalendarData into the page items of a month or week pager and finds the page that holds a
 * date. Month pages count from the month of start, and week pages count from the Monday of start's
 * week. Each page gets its selected day and its marks. Marks are markedDays limited to the page,
 * plus days before start or after end set to Inactive, so the position and mark helpers must use
 * the same start and end as the page builders.
 */
@file:JvmName("CalendarDataKt")

package ru.dorrodor.office.ui.view.calendar.models

import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.Period

import ru.dorrodor.office.data.utils.lastDayOfMonth
import ru.dorrodor.office.ui.view.calendar.OutlineType
import ru.dorrodor.office.ui.view.calendar.models.CalendarContract.DAYS_IN_WEEK
import ru.dorrodor.office.ui.view.calendar.models.CalendarContract.MONTHS_IN_YEAR
import ru.dorrodor.utils.datetime.getLocalDateRange

fun CalendarData.toMonthItems(): List<ItemCalendar> {
    // The range is inclusive, so there is one more page than getCount returns: a start in March of
    // one year and an end in May of the next give 14, so pages 0..14.
    return (0..getCount(start, end)).map {
        val currentYearMonth = LocalDate.of(
            getYearForPosition(it, start),
            getMonthForPosition(it, start),
            1
        )
        // Only the page whose year and month match selectedDay carries it; every other page gets
        // null.
        val selected = if (selectedDay.year == currentYearMonth.year && selectedDay.month == currentYearMonth.month)
            selectedDay
        else
            null

        val marks = calculateMarkedMonth(currentYearMonth)

        ItemCalendar(it, currentYearMonth, selectedDay = selected, marked = marks)
    }
}

fun CalendarData.toWeekItems(): List<ItemCalendar> {
    var i = 0;
    val result = mutableListOf<ItemCalendar>()
    // Moves back to the Monday of start's week, so the first page may begin before start.
    var startWeek = start.with(DayOfWeek.MONDAY)

    while (!startWeek.isAfter(end)) {

        // selectedDay is kept when its epoch day falls from startWeek through startWeek +
        // DAYS_IN_WEEK, with both ends included.
        val selected = if (startWeek.toEpochDay() > selectedDay.toEpochDay() ||
            selectedDay.toEpochDay() > startWeek.toEpochDay() + DAYS_IN_WEEK)
            null
        else
            selectedDay

        val marks = calculateMarkedWeek(startWeek)

        result.add(ItemCalendar(i++, startWeek, selectedDay = selected, marked = marks))
        startWeek = startWeek.plusWeeks(1)
    }

    return result
}

/**
 * Whole months between the first days of both months; a period of 1 year 2 months gives 14.
 */
private fun getCount(start: LocalDate, end: LocalDate): Int {
    val period = Period.between(start.withDayOfMonth(1), end.withDayOfMonth(1))
    return period.years * MONTHS_IN_YEAR + period.months
}

/**
 * March has ordinal 2, so position 10 gives (10 + 2) % 12 + 1 = 1, which is January.
 */
private fun getMonthForPosition(position: Int, min: LocalDate): Int {
    return ((position + min.month.ordinal) % MONTHS_IN_YEAR) + 1
}

/**
 * Adds year rollovers: with a March start, position 10 gives 12 / 12 = 1, so the year after start.
 */
private fun getYearForPosition(position: Int, min: LocalDate): Int {
    return ((position + min.month.ordinal) / MONTHS_IN_YEAR) + min.year
}

// Falls back to the first position when no month matches
fun CalendarData.calculatePositionMonth(count: Int, day: LocalDate): Int {
    // lastOrNull checks every position from 0 through count and keeps the last one whose year and
    // month match.
    return (0..count).lastOrNull {
        val next = start.plusMonths(it.toLong())
        next.year == day.year && next.month == day.month
    } ?: 0
}

// Falls back to the first position when no week matches
fun CalendarData.calculatePositionWeek(count: Int, day: LocalDate): Int {
    val startWeek = start.with(DayOfWeek.MONDAY)
    // Both window ends are inclusive, so a Monday matches two weeks and lastOrNull picks the later
    // one.
    return (0..count).lastOrNull {
        val next = startWeek.plusDays(it * 7L)
        next.toEpochDay() <= day.toEpochDay() && day.toEpochDay() <= next.toEpochDay() + DAYS_IN_WEEK
    } ?: 0
}

fun CalendarData.calculateMarkedMonth(
    startOfMonth: LocalDate
): Map<LocalDate, OutlineType> {
    return markedDays
        .filter {
            it.key.year == startOfMonth.year && it.key.month == startOfMonth.month
        }
        .toMutableMap()
        .apply {
            // Dates that getLocalDateRange yields from the page start up to start, with start
            // excluded, become Inactive and override any mark.
            getLocalDateRange(startOfMonth, start, lastInclusive = false)
                .forEach { put(it, OutlineType.Inactive) }

            // Likewise, dates after end through the month's last day become Inactive.
            getLocalDateRange(end, startOfMonth.lastDayOfMonth(), firstInclusive = false).forEach {
                put(it, OutlineType.Inactive)
            }
        }
}

fun CalendarData.calculateMarkedWeek(
    startOfWeek: LocalDate
): Map<LocalDate, OutlineType> {
    return markedDays
        .filter {
            // Keeps marks from startOfWeek through the following Monday, with both ends included.
            startOfWeek.toEpochDay() <= it.key.toEpochDay() &&
                    it.key.toEpochDay() <= startOfWeek.toEpochDay() + DAYS_IN_WEEK
        }
        .toMutableMap()
        .apply {
            getLocalDateRange(startOfWeek, start, lastInclusive = false)
                .forEach { put(it, OutlineType.Inactive) }

            getLocalDateRange(end, startOfWeek.plusDays(7), firstInclusive = false).forEach {
                put(it, OutlineType.Inactive)
            }
        }
}
