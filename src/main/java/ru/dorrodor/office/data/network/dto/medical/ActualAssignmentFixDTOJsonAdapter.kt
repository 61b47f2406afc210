/*
 * Converts ActualAssignmentFixDTO to and from a JSON object with six named fields. fromJson
 * matches each key against options by index, stores values in local nullable variables and skips
 * unknown keys. The object is built only after endObject, so a missing required field fails at the
 * end, while an explicit null in a required field fails as soon as it is read. toJson writes the
 * six names in a fixed order.
 */
package ru.dorrodor.office.data.network.dto.medical

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ActualAssignmentFixDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ActualAssignmentFixDTO>() {
    /**
     * The index of each name here is the branch number matched in fromJson, so reordering this
     * list without changing the when branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("medCardAssignmentId",
        "assignmentId", "date", "time", "count", "note")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "medCardAssignmentId")
    /**
     * Used for count and note, where a JSON null becomes a null property instead of an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "count")

    override fun toString(): String = "GeneratedJsonAdapter(ActualAssignmentFixDTO)"

    override fun fromJson(reader: JsonReader): ActualAssignmentFixDTO {
        // Every local starts as null, so after the loop a null required value means its key never
        // appeared.
        var medCardAssignmentId: String? = null
        var assignmentId: String? = null
        var date: String? = null
        var time: String? = null
        var count: String? = null
        var note: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both name and value must be consumed, so an unknown key such as "extra":
                    // {"a": 1} is dropped whole.
                    reader.skipName()
                    reader.skipValue()
                }
                // If a key appears twice, the later value overwrites the earlier one.
                0 -> medCardAssignmentId = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("medCardAssignmentId", "medCardAssignmentId",
                            reader)
                1 -> assignmentId = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("assignmentId", "assignmentId", reader)
                2 -> date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "date", "date", reader)
                3 -> time = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "time", "time", reader)
                4 -> count = nullableStringAdapter.fromJson(reader)
                5 -> note = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Required fields still null here were absent from the input and raise missingProperty,
        // while count and note stay null.
        return ActualAssignmentFixDTO(
            medCardAssignmentId = medCardAssignmentId ?:
                throw Util.missingProperty("medCardAssignmentId", "medCardAssignmentId",
                    reader),
            assignmentId = assignmentId ?: throw Util.missingProperty("assignmentId",
                "assignmentId", reader),
            date = date ?: throw Util.missingProperty("date", "date", reader),
            time = time ?: throw Util.missingProperty("time", "time", reader),
            count = count,
            note = note
        )
    }

    override fun toJson(writer: JsonWriter, value: ActualAssignmentFixDTO?) {
        if (value == null) {
            // A null DTO is rejected instead of being written as a JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("medCardAssignmentId")
        stringAdapter.toJson(writer, value.medCardAssignmentId)
        writer.name("assignmentId")
        stringAdapter.toJson(writer, value.assignmentId)
        writer.name("date")
        stringAdapter.toJson(writer, value.date)
        writer.name("time")
        stringAdapter.toJson(writer, value.time)
        writer.name("count")
        nullableStringAdapter.toJson(writer, value.count)
        writer.name("note")
        nullableStringAdapter.toJson(writer, value.note)
        writer.endObject()
    }
}
