/*
 * Maps a Phone to and from a JSON object with the optional string keys code, number and ext. Every
 * key may be absent: a missing key simply leaves that field null, and unknown keys are skipped.
 * One string adapter, obtained from Moshi at construction, handles all three fields in both
 * directions.
 */
package ru.dorrodor.office.domain.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * The adapter Moshi looks up for Phone (@JsonClass(generateAdapter = true)); phones are stored as
 * JSON in citizen_detail.phones.
 */
class PhoneJsonAdapter(moshi: Moshi) : JsonAdapter<Phone>() {
    /**
     * Positions 0, 1 and 2 in this list are the branch numbers matched in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "number", "ext")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "code")

    override fun toString(): String = "GeneratedJsonAdapter(Phone)"

    override fun fromJson(reader: JsonReader): Phone {
        var code: String? = null
        var number: String? = null
        var ext: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Whatever the adapter returns, null included, is stored without a check, and a
                // repeated key overwrites the earlier value.
                0 -> code = this.nullableStringAdapter.fromJson(reader)
                1 -> number = this.nullableStringAdapter.fromJson(reader)
                2 -> ext = this.nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // There is no missing-key check, so {} yields Phone(null, null, null) and {"number":"123"}
        // yields Phone(null, "123", null).
        return Phone(code = code, number = number, ext = ext)
    }

    override fun toJson(writer: JsonWriter, value_: Phone?) {
        // run makes the Phone the receiver, so code, number and ext here are its properties, while
        // the adapter is reached through this@PhoneJsonAdapter. A null value_ skips the block and
        // reaches the throw.
        value_?.run {
            writer.beginObject()
            writer.name("code")
            this@PhoneJsonAdapter.nullableStringAdapter.toJson(writer, code)
            writer.name("number")
            this@PhoneJsonAdapter.nullableStringAdapter.toJson(writer, number)
            writer.name("ext")
            this@PhoneJsonAdapter.nullableStringAdapter.toJson(writer, ext)
            writer.endObject()
        } ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
}
