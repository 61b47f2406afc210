/*
 * Converts CitizenDTO objects to and from JSON objects through Moshi. Reading makes one pass over
 * the object's keys, matches each against a fixed name table and keeps its string in a local
 * variable. The DTO is built only after the closing brace, and reading fails if "id" is absent or
 * null. Writing emits all seven keys in one fixed order.
 */
package ru.dorrodor.office.data.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CitizenDTOJsonAdapter(moshi: Moshi) : JsonAdapter<CitizenDTO>() {

    /**
     * selectName returns each key's index in this list, so the branches numbered 0 to 6 in
     * fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "birthDate", "lastName", "firstName", "middleName", "snils", "number")

    /**
     * Both adapters are String adapters; the difference lies in fromJson, which rejects a null id
     * and keeps null for the other fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "birthDate")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter").append('(').append("CitizenDTO").append(')')
    }

    override fun fromJson(reader: JsonReader): CitizenDTO {
        var id: String? = null
        var birthDate: String? = null
        var lastName: String? = null
        var firstName: String? = null
        var middleName: String? = null
        var snils: String? = null
        var number: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For {"id":"7","x":1}, "id" gives 0 and "x" gives -1; a key that appears twice keeps
            // its last value.
            when (reader.selectName(options)) {
                // An explicit JSON null for id throws at once.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> birthDate = nullableStringAdapter.fromJson(reader)
                2 -> lastName = nullableStringAdapter.fromJson(reader)
                3 -> firstName = nullableStringAdapter.fromJson(reader)
                4 -> middleName = nullableStringAdapter.fromJson(reader)
                5 -> snils = nullableStringAdapter.fromJson(reader)
                6 -> number = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Both the unknown name and its value must be consumed, or the next hasNext or
                    // selectName would read the wrong token.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the input never had an "id" key, missingProperty throws here.
        return CitizenDTO(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            birthDate = birthDate,
            lastName = lastName,
            firstName = firstName,
            middleName = middleName,
            snils = snils,
            number = number
        )
    }

    override fun toJson(writer: JsonWriter, value_: CitizenDTO?) {
        // A null top-level value is rejected; nullSafe() wraps the adapter to write JSON null
        // instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("birthDate")
        nullableStringAdapter.toJson(writer, value_.birthDate)
        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value_.lastName)
        writer.name("firstName")
        nullableStringAdapter.toJson(writer, value_.firstName)
        writer.name("middleName")
        nullableStringAdapter.toJson(writer, value_.middleName)
        writer.name("snils")
        nullableStringAdapter.toJson(writer, value_.snils)
        writer.name("number")
        nullableStringAdapter.toJson(writer, value_.number)
        writer.endObject()
    }
}
