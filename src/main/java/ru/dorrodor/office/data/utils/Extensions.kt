/*
 * Extension helpers for the data layer. They turn threeten dates and times, byte counts and
 * decimals into display strings. They wrap plain blocks and Retrofit calls so that failures are
 * logged with Timber and then either rethrown as CommonNetworkException or returned as Result.
 * They also read a content Uri's name, size and bytes through a ContentResolver. None of the
 * functions keeps state, and each Uri helper runs its own query or stream.
 */
package ru.dorrodor.office.data.utils

import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Base64
import java.io.FileNotFoundException
import java.math.BigDecimal
import java.text.CharacterIterator
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.text.StringCharacterIterator
import java.util.Date
import java.util.Locale
import kotlin.Result.Companion.failure
import kotlin.Result.Companion.success
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter
import retrofit2.Call
import retrofit2.Response
import retrofit2.awaitResponse
import ru.dorrodor.office.domain.CommonNetworkException
import timber.log.Timber

fun String.toLocalTime(): LocalTime =
    LocalTime.parse(this)

/**
 * Converts midnight in the system zone to a Date and formats the stand-alone month name plus year
 * in the default locale. The empty string is returned only if the conversion yields null.
 */
fun LocalDate.toLLLLyyyy() = DateTimeUtils
    .toDate(atStartOfDay(ZoneId.systemDefault()).toInstant())
    ?.let {

        SimpleDateFormat(
            "LLLL yyyy",
            Locale.getDefault()
        ).format(it)

    } ?: ""

fun LocalTime.toHHmm(): String =
    format(DateTimeFormatter.ofPattern("HH:mm"))

fun LocalTime.toHmm(): String =
    format(DateTimeFormatter.ofPattern("H:mm"))

/**
 * Takes the date's midnight and applies the zone offset in effect now, not the one in effect on
 * that date.
 */
fun LocalDateTime.atStartOfDayInMills(): Long =
    toLocalDate().atStartOfDay().toInstant(OffsetDateTime.now().offset).toEpochMilli()

/**
 * Uses the month length for the year, so 2024-02-10 becomes 2024-02-29.
 */
fun LocalDate.lastDayOfMonth(): LocalDate =
    withDayOfMonth(month.length(isLeapYear))

fun Long.toOffsetDateTime(): OffsetDateTime =
    OffsetDateTime.ofInstant(
        Instant.ofEpochMilli(this),
        ZoneOffset.systemDefault()
    )

/**
 * "hELLO wORLD" becomes "Hello world". Null stays null and an empty string stays empty.
 */
fun String?.onlyFirstUpper(): String? =
    this?.lowercase()
        ?.replaceFirstChar { it.uppercaseChar() }

/**
 * Either end may be missing. Start only gives "9:05", end only gives " - 17:30" with a leading
 * space, and neither gives "".
 */
fun printPeriodDash(start: LocalDateTime?, end: LocalDateTime?): String {
    var res = ""

    if (start != null) res += start.format(DateTimeFormatter.ofPattern("H:mm"))
    if (end != null) res += " - ${end.format(DateTimeFormatter.ofPattern("H:mm"))}"

    return res
}

/**
 * Uses the default locale's grouping and at most three fraction digits, so 1234.5678 prints as
 * "1,234.568" in an English locale.
 */
fun BigDecimal.toCount(): String =
    DecimalFormat.getNumberInstance().format(this)

// Formats a byte count with decimal (SI) prefixes and Russian unit letters
fun Int.toReadableFileSize(): String {
    if (-1000 < this && this < 1000) {
        return "$this Б"
    }
    // The iterator starts at the kilo letter. Each division by 1000 advances one prefix, and the
    // 999950 bound keeps a value from showing as 1000.0 of a smaller unit. For example, 1500000
    // loops once to x=1500 at 'М' and prints "1.5 МБ", while 2048 skips the loop and prints "2.0
    // кБ".
    val ci: CharacterIterator = StringCharacterIterator("кМГТЭ")
    var x = this
    while (x <= -999950 || x >= 999950) {
        x /= 1000
        ci.next()
    }
    return String.format("%.1f %cБ", x / 1000.0, ci.current());
}

/**
 * Any Throwable is logged with its full stack trace at error level and returned as a failure
 * instead of propagating.
 */
inline fun <T, R> T.runCatchingLogged(
    block: T.() -> R
): Result<R> {
    return try {
        success(block())
    } catch (e: Throwable) {
        Timber.e(e.stackTraceToString())
        failure(e)
    }
}

/**
 * Suspends until Retrofit delivers a response. A non-2xx status raises a CommonNetworkException
 * after getErrorText runs on it with the response. Every failure, including one thrown inside
 * onSuccess, reaches the caller as a new CommonNetworkException. It carries the original message,
 * or the full stack trace text for other exception types.
 */
suspend fun <T, R> runNetworkOperation(
    call: () -> Call<T>,
    onSuccess: suspend (Response<T>) -> R
): R {
    return try {

        val response: Response<T> = call().awaitResponse()

        if (response.isSuccessful) {
            onSuccess(response)
        } else {
            throw CommonNetworkException().apply { getErrorText(response) }
        }

    } catch (t: Throwable) {
        Timber.e(t.stackTraceToString())
        throw when (t) {
            is CommonNetworkException -> CommonNetworkException(t.message)
            else -> CommonNetworkException(t.stackTraceToString())
        }
    }
}

/**
 * Result-returning variant. Transport errors and errors from onSuccess come back as failures
 * holding the original throwable and are logged at debug level. A non-2xx status becomes a
 * CommonNetworkException failure.
 */
suspend fun <T, R> runNetworkOperation_(
    call: () -> Call<T>,
    onSuccess: suspend (Response<T>) -> Result<R>
): Result<R> {
    val response: Response<T>

    try {
        response = call().awaitResponse()
    } catch (e: Throwable) {
        Timber.d(e.stackTraceToString())
        return failure(e)
    }

    return try {
        if (response.isSuccessful) {
            onSuccess(response)
        } else {
            failure(CommonNetworkException().apply { getErrorText(response) })
        }
    } catch (t: Throwable) {
        Timber.d(t.stackTraceToString())
        failure(t)
    }
}

/**
 * Returns "unknown" when the query yields no cursor, "empty" when it has no rows, and otherwise
 * the first row's display name.
 */
fun Uri.getName(contentResolver: ContentResolver): String =
    contentResolver.query(this, null, null, null, null, null)?.use { cursor ->

        if (cursor.moveToFirst()) {
            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            cursor.getString(nameIndex)
        } else "empty"

    } ?: "unknown"

/**
 * Falls back to 0 for a missing cursor or no rows. The size is read as an Int, matching
 * toReadableFileSize.
 */
fun Uri.getSize(contentResolver: ContentResolver): Int =
    contentResolver.query(this, null, null, null, null, null)?.use { cursor ->

        if (cursor.moveToFirst()) {
            val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
            cursor.getInt(sizeIndex)
        } else 0

    } ?: 0

/**
 * Reads the whole content into memory and encodes it without line breaks. A null uri or null
 * stream gives null, as do FileNotFoundException and SecurityException; other errors propagate.
 */
fun Uri?.fromUriToBase64(contentResolver: ContentResolver): String? {
    if (this == null) return null

    return try {
        val bytes = contentResolver
            .openInputStream(this)
            ?.use { inpStream -> inpStream.readBytes() }
        bytes?.let { Base64.encodeToString(it, Base64.NO_WRAP) }

    } catch (t: Throwable) {
        when (t) {
            is FileNotFoundException,
            is SecurityException
            -> null

            else -> throw t
        }
    }
}

/**
 * Asks the system to keep read and write access to this uri across restarts.
 */
fun Uri.toPersistableUri(contentResolver: ContentResolver) {
    contentResolver.takePersistableUriPermission(
        this,
        Intent.FLAG_GRANT_READ_URI_PERMISSION or
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION
    )
}

/**
 * A null value formats the current time. The pattern gives the weekday, day number and month name
 * in the default locale.
 */
fun Long?.getDateForSchedule(): String {
    val sdf = SimpleDateFormat("E, d MMMM")
    return if (this != null) sdf.format(this) else sdf.format(Date())
}
