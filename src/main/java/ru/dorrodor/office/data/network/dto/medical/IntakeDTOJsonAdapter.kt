/*
 * Converts IntakeDTO to and from a JSON object with Moshi, passing each property to one of five
 * delegate adapters taken from Moshi at construction. fromJson reads the names in any order, maps
 * each one through a fixed options table, keeps the values in local nullable variables and skips
 * unknown names. After the object closes, it requires id, actualMedCardDrugId, timeOfDayId and
 * measureId, and then builds the DTO. toJson writes all eleven names in the declared order.
 */
package ru.dorrodor.office.data.network.dto.medical

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class IntakeDTOJsonAdapter(moshi: Moshi) : JsonAdapter<IntakeDTO>() {
    /**
     * selectName returns a position in this table, so id is 0 and to is 10, and the when branches
     * in fromJson depend on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "actualMedCardDrugId", "time", "timeOfDayId", "timeOfDay", "dosage", "measureId", "measure", "count", "from", "to")

    /**
     * Both id and actualMedCardDrugId use this delegate.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "time")

    /**
     * The primitive Int type backs the required timeOfDayId and measureId.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "timeOfDayId")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "dosage")

    /**
     * The boxed Int class lets count be read and written as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "count")

    /**
     * The capacity is 31 because "GeneratedJsonAdapter(" has 21 characters, "IntakeDTO" has 9 and
     * ")" has 1.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("IntakeDTO").append(')')
    }

    override fun fromJson(reader: JsonReader): IntakeDTO {
        reader.beginObject()
        var id: String? = null
        var actualMedCardDrugId: String? = null
        var time: String? = null
        // The local is nullable even though the property is not, so that an absent timeOfDayId can
        // be detected after the loop.
        var timeOfDayId: Int? = null
        var timeOfDay: String? = null
        var dosage: Double? = null
        var measureId: Int? = null
        var measure: String? = null
        var count: Int? = null
        var from: String? = null
        var to: String? = null
        // If a name repeats, the later value wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                // An explicit null throws here with the JSON path. A name that never appears is
                // caught after the loop.
                1 -> actualMedCardDrugId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("actualMedCardDrugId", "actualMedCardDrugId", reader)
                2 -> time = nullableStringAdapter.fromJson(reader)
                // timeOfDayId and measureId go through the same Int delegate and follow the same
                // null rule.
                3 -> timeOfDayId = intAdapter.fromJson(reader) ?: throw unexpectedNull("timeOfDayId", "timeOfDayId", reader)
                4 -> timeOfDay = nullableStringAdapter.fromJson(reader)
                5 -> dosage = nullableDoubleAdapter.fromJson(reader)
                6 -> measureId = intAdapter.fromJson(reader) ?: throw unexpectedNull("measureId", "measureId", reader)
                7 -> measure = nullableStringAdapter.fromJson(reader)
                8 -> count = nullableIntAdapter.fromJson(reader)
                9 -> from = nullableStringAdapter.fromJson(reader)
                10 -> to = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value is discarded along with the name, so the next hasNext call sees
                    // the following property.
                    reader.skipValue()
                }
            }
        }
        // The object is closed before the required checks run.
        reader.endObject()
        // Each of the four required properties throws missingProperty if its name never appeared.
        return IntakeDTO(
            id = id ?: throw missingProperty("id", "id", reader),
            actualMedCardDrugId = actualMedCardDrugId ?: throw missingProperty("actualMedCardDrugId", "actualMedCardDrugId", reader),
            time = time,
            timeOfDayId = timeOfDayId ?: throw missingProperty("timeOfDayId", "timeOfDayId", reader),
            timeOfDay = timeOfDay,
            dosage = dosage,
            measureId = measureId ?: throw missingProperty("measureId", "measureId", reader),
            measure = measure,
            count = count,
            from = from,
            to = to,
        )
    }

    override fun toJson(writer: JsonWriter, value: IntakeDTO?) {
        if (value == null) {
            // A null DTO is rejected because this adapter always writes an object.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null optional fields come out as JSON null or are left out, depending on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("actualMedCardDrugId")
        stringAdapter.toJson(writer, value.actualMedCardDrugId)
        writer.name("time")
        nullableStringAdapter.toJson(writer, value.time)
        writer.name("timeOfDayId")
        intAdapter.toJson(writer, value.timeOfDayId)
        writer.name("timeOfDay")
        nullableStringAdapter.toJson(writer, value.timeOfDay)
        writer.name("dosage")
        nullableDoubleAdapter.toJson(writer, value.dosage)
        writer.name("measureId")
        intAdapter.toJson(writer, value.measureId)
        writer.name("measure")
        nullableStringAdapter.toJson(writer, value.measure)
        writer.name("count")
        nullableIntAdapter.toJson(writer, value.count)
        writer.name("from")
        nullableStringAdapter.toJson(writer, value.from)
        writer.name("to")
        nullableStringAdapter.toJson(writer, value.to)
        writer.endObject()
    }
}
