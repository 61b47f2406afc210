/*
 * Reads and writes IntakeFixDTO as a JSON object through Moshi. The constructor resolves shared
 * String, Int and Double adapters from the Moshi instance once, and both directions reuse them.
 * fromJson gathers each recognised key into a nullable local and builds the DTO only after the
 * object is closed. toJson writes all seven keys in a fixed order. Every DTO field is non-null, so
 * an explicit JSON null or an absent key for any field makes fromJson throw.
 */
package ru.dorrodor.office.data.network.dto.medical

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IntakeFixDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IntakeFixDTO>() {
    /**
     * The positions in this list are the numbers matched by the when in fromJson. For example
     * "dosage" sits at index 2 and lands in the Double branch, so reordering this list without
     * reordering the branches would route values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("time",
        "timeOfDayId", "dosage", "measureId", "count", "from", "to")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "time")

    /**
     * One Int adapter serves timeOfDayId, measureId and count; the trailing name only labels
     * lookup errors.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "timeOfDayId")

    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "dosage")

    /**
     * Capacity 34 equals the length of "GeneratedJsonAdapter(IntakeFixDTO)": 21 + 12 + 1
     * characters.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("IntakeFixDTO").append(')')
    }

    /**
     * Each branch overwrites its local, so if a key appears twice the last value wins.
     */
    override fun fromJson(reader: JsonReader): IntakeFixDTO {
        var time: String? = null
        var timeOfDayId: Int? = null
        var dosage: Double? = null
        var measureId: Int? = null
        var count: Int? = null
        var from: String? = null
        var to: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested objects or arrays, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
                0 -> {
                    time = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time",
                        reader)
                }
                1 -> {
                    timeOfDayId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeOfDayId",
                        "timeOfDayId", reader)
                }
                2 -> {
                    dosage = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dosage",
                        "dosage", reader)
                }
                3 -> {
                    measureId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("measureId",
                        "measureId", reader)
                }
                4 -> {
                    count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
                        reader)
                }
                5 -> {
                    from = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("from", "from",
                        reader)
                }
                6 -> {
                    to = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("to", "to", reader)
                }
            }
        }
        // After this point a null local can only mean the key never appeared, because explicit
        // nulls already threw inside the loop; missingProperty reports which one.
        reader.endObject()
        return IntakeFixDTO(
            time = time ?: throw Util.missingProperty("time", "time", reader),
            timeOfDayId = timeOfDayId ?: throw Util.missingProperty("timeOfDayId", "timeOfDayId",
                    reader),
            dosage = dosage ?: throw Util.missingProperty("dosage", "dosage", reader),
            measureId = measureId ?: throw Util.missingProperty("measureId", "measureId", reader),
            count = count ?: throw Util.missingProperty("count", "count", reader),
            from = from ?: throw Util.missingProperty("from", "from", reader),
            to = to ?: throw Util.missingProperty("to", "to", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: IntakeFixDTO?) {
        // A null value is rejected instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options list, so the output for an entry with
        // time "08:00" begins {"time":"08:00","timeOfDayId":...}.
        writer.beginObject()
        writer.name("time")
        stringAdapter.toJson(writer, value_.time)
        writer.name("timeOfDayId")
        intAdapter.toJson(writer, value_.timeOfDayId)
        writer.name("dosage")
        doubleAdapter.toJson(writer, value_.dosage)
        writer.name("measureId")
        intAdapter.toJson(writer, value_.measureId)
        writer.name("count")
        intAdapter.toJson(writer, value_.count)
        writer.name("from")
        stringAdapter.toJson(writer, value_.from)
        writer.name("to")
        stringAdapter.toJson(writer, value_.to)
        writer.endObject()
    }
}
