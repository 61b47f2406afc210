/*
 * Converts between OffsetDateTime, LocalDate, strings and epoch milliseconds, and formats
 * date-times with minutes.
 */
package ru.dorrodor.utils.datetime

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.OffsetTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter

fun OffsetDateTime.toddMMYYYYHHmm(): String {
    return format(DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm"))
}

fun OffsetDateTime.atStartOfDayInMills(): Long {
    // Keeps the local calendar date but ignores the offset, counting midnight as UTC.
    return this.toLocalDate().atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()
}

/**
 * The default offset is the system's current offset, read on each call.
 */
fun LocalDate.toOffsetDateTime(offset: ZoneOffset = OffsetTime.now().offset): OffsetDateTime {
    return OffsetDateTime.of(this, LocalTime.MIN, offset)
}

fun OffsetDateTime.toIsoString(): String {
    return format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
}

fun String.toOffsetDateTime(): OffsetDateTime {
    return runCatching {
        OffsetDateTime.parse(this)
    }.getOrElse {
        // Text without an offset is treated as UTC, and text neither parser accepts throws here.
        LocalDateTime.parse(this).atOffset(ZoneOffset.UTC)
    }
}
