/*
 * Moshi adapter that writes a UUID as its string form and reads strings back through toUUID.
 */
package ru.dorrodor.office.domain.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.UUID
import ru.dorrodor.utils.toUUID

class UUIDAdapter {

    @ToJson
    fun toJson(value: UUID?): String? {
        return value?.toString()
    }

    @FromJson
    fun fromJson(value: String?): UUID? {
        // Null passes through unchanged.
        if (value == null) return null
        return value.toUUID()
    }
}
