/*
 * Holds a phone number as three optional JSON parts and formats them for display, singly or as a
 * comma-separated list.
 */
package ru.dorrodor.office.domain.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Phone (

    @Json(name = "code")
    val code: String?,
    @Json(name = "number")
    val number: String?,
    @Json(name = "ext")
    val ext: String?
) {
    override fun toString(): String {
        var phone = ""
        if (!code.isNullOrBlank()) phone += code
        if (!number.isNullOrBlank()) phone += number
        // For example, code "+7", number "123" and ext "45" give "+7123 доб. 45".
        if (!ext.isNullOrBlank()) phone = "$phone доб. $ext"

        return phone.trim()
    }
}

fun List<Phone>.toDisplayString(): String {
    var phone = ""
    this.forEachIndexed { index, item ->
        if (item.toString().isNotBlank()) phone += item
        if (index != lastIndex) phone += ", "
    }
    return phone.trim()
}
