/*
 * Moshi adapter that writes a LocalDateTime as its ISO string and parses strings back through
 * toLocalDateTime.
 */
package ru.dorrodor.office.domain.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.threeten.bp.LocalDateTime
import ru.dorrodor.utils.datetime.toLocalDateTime

class LocalDateTimeAdapter {

    @ToJson
    fun toJson(value: LocalDateTime?): String? {
        return value?.toString()
    }

    @FromJson
    fun fromJson(value: String?): LocalDateTime? {
        // JSON null stays null rather than reaching the parser.
        if (value == null) return null
        return value.toLocalDateTime()
    }
}
