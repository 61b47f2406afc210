/*
 * Part of the stand-in for the office servers (region list, sign-in, office data API, update check),
 * which cannot be had here: JSON, date and HTTP helpers shared by StubServer, SignIn and Office.
 */
package ru.dorrodor.stubs.server

import com.sun.net.httpserver.Headers
import com.squareup.moshi.Moshi
import java.net.URLDecoder
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.UUID

/** A JSON object as Moshi reads it: names to strings, numbers, booleans, lists and objects. */
internal typealias Obj = MutableMap<String, Any?>

private val anyAdapter = Moshi.Builder().build().adapter(Any::class.java)

/** "@today", "@today+2", "@today-1 09:30" in the seed: a day counted from the day the server starts. */
private val relativeDay = Regex("@today([+-]\\d+)?(?: (\\d\\d:\\d\\d))?")

/**
 * Reads JSON; whole numbers become Long so that they are written back without ".0". With [seed], relative
 * days are resolved to ISO date-times.
 */
internal fun parseJson(text: String, seed: Boolean = false): Any? = normalize(anyAdapter.fromJson(text), seed)

internal fun writeJson(value: Any?): String = anyAdapter.toJson(value)

private fun normalize(value: Any?, seed: Boolean): Any? = when (value) {
    is Map<*, *> -> value.entries.associateTo(LinkedHashMap<String, Any?>()) { (k, v) -> k.toString() to normalize(v, seed) }
    is List<*> -> value.mapTo(ArrayList()) { normalize(it, seed) }
    is Double -> if (value % 1.0 == 0.0 && Math.abs(value) < 1e15) value.toLong() else value
    is String -> relativeDay.matchEntire(value)?.takeIf { seed }?.let { m ->
        iso(LocalDate.now().plusDays(m.groupValues[1].ifEmpty { "0" }.toLong())
            .atTime(LocalTime.parse(m.groupValues[2].ifEmpty { "00:00" })))
    } ?: value
    else -> value
}

internal fun Obj.obj(key: String): Obj? = @Suppress("UNCHECKED_CAST") (this[key] as Obj?)

/** The list under [key], put in place when it is missing. */
internal fun Obj.objs(key: String): MutableList<Obj> =
    @Suppress("UNCHECKED_CAST") (getOrPut(key) { ArrayList<Obj>() } as MutableList<Obj>)

internal fun Obj.str(key: String): String? = this[key]?.toString()

internal fun Obj.with(vararg pairs: Pair<String, Any?>): Obj = LinkedHashMap(this).apply { putAll(pairs) }

internal fun Obj.pick(vararg keys: String): Obj = keys.associateWithTo(LinkedHashMap()) { this[it] }

internal fun newId(): String = UUID.randomUUID().toString()

internal fun iso(value: LocalDateTime): String =
    value.truncatedTo(ChronoUnit.SECONDS).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)

/** Reads a date-time with or without an offset, or a bare date as its start; null stays null. */
internal fun dateTime(value: Any?): LocalDateTime? {
    val text = value?.toString() ?: return null
    return runCatching { LocalDateTime.parse(text) }.getOrNull()
        ?: runCatching { OffsetDateTime.parse(text).toLocalDateTime() }.getOrNull()
        ?: runCatching { LocalDate.parse(text).atStartOfDay() }.getOrNull()
        ?: throw HttpError(400, "Неверная дата: $text")
}

internal fun day(value: Any?): LocalDate? = dateTime(value)?.toLocalDate()

/** Whether [item] is in force on [date]: begun by then and not ended (cancelled) before it. */
internal fun inForce(item: Obj, from: String, to: String, date: LocalDate): Boolean =
    day(item[from])?.isAfter(date) != true && day(item[to])?.isAfter(date) != false

/** An answer with an error status; its body has the fields CommonNetworkException reads. */
internal class HttpError(val status: Int, message: String) : Exception(message)

internal class Reply(val status: Int, val body: ByteArray, val type: String = "application/json; charset=utf-8")

internal fun json(value: Any?, status: Int = 200) = Reply(status, writeJson(value).toByteArray())

internal fun errorReply(status: Int, message: String) = json(
    mapOf("status" to status, "title" to message, "errors" to message, "detail" to message, "traceId" to newId()),
    status
)

internal fun decodeForm(text: String?): Map<String, String> =
    text.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
    }

/** One request after routing: path parameters, query, body and the signed-in user (for data calls). */
internal class Request(
    val params: Map<String, String>,
    val query: Map<String, String>,
    val headers: Headers,
    val body: ByteArray,
    val user: Obj?,
) {
    operator fun get(name: String): String = params.getValue(name)
    val login: String get() = user!!.str("login")!!

    fun json(): Obj = @Suppress("UNCHECKED_CAST") (parseJson(body.toString(Charsets.UTF_8)) as? Obj)
        ?: throw HttpError(400, "Ожидался объект JSON")

    fun jsonList(): List<Obj> = @Suppress("UNCHECKED_CAST") (parseJson(body.toString(Charsets.UTF_8)) as? List<Obj>)
        ?: throw HttpError(400, "Ожидался список JSON")

    fun required(name: String): String = query[name] ?: throw HttpError(400, "Не указан параметр $name")
}

/** A call the server answers: method and path template with {name} segments. */
internal class Route(
    val method: String,
    template: String,
    val signedIn: Boolean = false,
    val handler: (Request) -> Reply,
) {
    private val segments = template.split('/')

    fun match(path: List<String>): Map<String, String>? {
        if (path.size != segments.size) return null
        val params = HashMap<String, String>()
        for ((pattern, value) in segments.zip(path)) {
            if (pattern.startsWith("{")) params[pattern.trim('{', '}')] = value
            else if (pattern != value) return null
        }
        return params
    }
}
