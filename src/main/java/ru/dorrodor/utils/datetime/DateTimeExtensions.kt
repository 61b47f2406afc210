/*
 * Formats threeten date and time values as day.month.year or ISO text, and builds a Russian period
 * phrase from optional start and end dates. It also converts a LocalDate to and from epoch
 * milliseconds at a given offset, parses date-time strings with or without an offset, and lists
 * consecutive dates. printPeriod relies on toddMMYYYY, and getLocalDateRange relies on
 * LocalDateIterator.
 */
package ru.dorrodor.utils.datetime

import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.TemporalAccessor

fun TemporalAccessor.toddMMYYYY(): String {
    // Types other than these three, such as LocalTime or Instant, give an empty string instead of
    // throwing.
    return when (this) {
        is OffsetDateTime -> format(DateTimeFormatter.ofPattern(Patterns.ddMMYYYY))
        is LocalDateTime -> format(DateTimeFormatter.ofPattern(Patterns.ddMMYYYY))
        is LocalDate -> format(DateTimeFormatter.ofPattern(Patterns.ddMMYYYY))
        else -> ""
    }
}

fun TemporalAccessor.toIsoString(): String {
    // LocalTime is supported here; other accessors give an empty string.
    return when (this) {
        is OffsetDateTime -> format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        is LocalDateTime -> format(DateTimeFormatter.ISO_DATE_TIME)
        is LocalDate -> format(DateTimeFormatter.ISO_LOCAL_DATE)
        is LocalTime -> format(DateTimeFormatter.ISO_TIME)
        else -> ""
    }
}

fun printPeriod(startDate: TemporalAccessor?, endDate: TemporalAccessor?): String {
    var result = ""
    // Equal non-null dates collapse into one "за" phrase. Otherwise either bound may be missing:
    // only an endDate of 04.02.2022 gives "по 04.02.2022", and two nulls give "".
    if (startDate != null && startDate == endDate) {
        result += "за ${startDate.toddMMYYYY()} "
    } else {
        if (startDate != null) result += "с ${startDate.toddMMYYYY()} "
        if (endDate != null) result += "по ${endDate.toddMMYYYY()}"
    }
    return result.trim()
}

fun LocalDate.toLong(zoneOffset: ZoneOffset = ZoneOffset.UTC): Long {
    // Uses midnight at the offset, so 1970-01-02 in UTC gives 86400000.
    return this.atStartOfDay().toInstant(zoneOffset).toEpochMilli()
}

fun Long.toLocalDate(zoneOffset: ZoneOffset = ZoneOffset.UTC): LocalDate {
    return LocalDateTime.ofInstant(Instant.ofEpochMilli(this), zoneOffset).toLocalDate()
}

fun String.toLocalDateTime(): LocalDateTime {
    // Tries text without an offset first. If that fails, the offset is parsed and dropped without
    // shifting the clock time. Text that neither parser accepts throws.
    return runCatching {
        LocalDateTime.parse(this)
    }.getOrNull() ?: OffsetDateTime.parse(this).toLocalDateTime()
}


/**
 * Creates a range of dates that can be iterated.
 * e.g. from 01.02.2022 to 04.02.2022 to iterate on each of them
 * @param firstInclusive include start date in iteration
 * @param lastInclusive include end date in iteration
 * */
fun getLocalDateRange(
    startDate: LocalDate,
    endDate: LocalDate,
    firstInclusive: Boolean = true,
    lastInclusive: Boolean = true
): MutableList<LocalDate> {
    // If endDate is before startDate the list is empty and both removals do nothing. From 01.02 to
    // 04.02 with firstInclusive=false, the result is 02.02 to 04.02.
    val list = LocalDateIterator(start = startDate, endInclusive = endDate).toMutableList()
    if (!firstInclusive) list.removeFirstOrNull()
    if (!lastInclusive) list.removeLastOrNull()
    return list
}
