/*
 * Builds a readable message from a failed Retrofit response. getErrorText stores the raw error
 * body and HTTP code, then reads the errors, detail and traceId fields when the body parses as a
 * JSON object. Any field that is missing or fails to parse stays an empty string.
 */
package ru.dorrodor.office.domain

import org.json.JSONObject
import retrofit2.Response

class CommonNetworkException(override var message: String? = null) : Exception() {
    var description: String? = null
    var code: Int? = null

    fun <T> getErrorText(responseBody: Response<T>) {
        val unknown = "unknown"
        description = responseBody.errorBody()?.string()
        code = responseBody.code()
        var errors = ""
        try {
            errors = JSONObject(description ?: unknown).getString("errors")
        } catch (throwable: Throwable) {}

        var detail = ""
        try {
            detail = JSONObject(description ?: unknown).getString("detail")
        } catch (throwable: Throwable) {}

        var traceId = ""
        try {
            traceId = JSONObject(description ?: unknown).getString("traceId")
        } catch (throwable: Throwable) {}

        var text = ""

        // The status code picks the source: 400 uses errors, 500 uses detail, and other codes get
        // only the traceId; the raw body, then a generic text with the code, fill in when the
        // result is still blank.
        if (code == 400) {
            text += errors
        }
        if (code == 500) {
            text += detail
        }
        if (traceId.isNotBlank()) {
            text += "\ntraceId:$traceId"
        }
        if (text.isBlank()) {
            text += description
        }
        if (text.isBlank()) {
            text += "Произошла ошибка ${responseBody.code()}"
        }
        message = text.trim()
    }
}
