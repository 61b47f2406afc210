/*
 * Reads and writes IntStringDTO with Moshi. fromJson requires id, leaves name null when it is
 * absent or null, and skips unknown keys. toJson writes both names in order.
 */
package ru.dorrodor.office.data.network.dto.dictionaries

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IntStringDTOJsonAdapter(moshi: Moshi) : JsonAdapter<IntStringDTO>() {
    private val options = JsonReader.Options.of("id", "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "name")

    /**
     * Capacity 34 equals the length of the built text: 21 prefix characters, 12 of the class name
     * and one parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("IntStringDTO").append(')') }

    override fun fromJson(reader: JsonReader): IntStringDTO? {
        var id: Int? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is id and index 1 is name, following options. Index -1 marks any other key,
            // and both its name and value are skipped. A repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                }
                1 -> name = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

            }
        }
        reader.endObject()
        // An object such as {"name":"x"} with no id throws here, while {"id":3} gives a DTO with a
        // null name.
        return IntStringDTO(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name
        )
    }

    override fun toJson(writer: JsonWriter, value_: IntStringDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
