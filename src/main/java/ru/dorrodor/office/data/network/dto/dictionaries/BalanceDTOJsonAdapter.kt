/*
 * Converts BalanceDTO to and from JSON with Moshi. On construction it takes one delegate adapter
 * per value type from the given Moshi instance. fromJson reads keys in any order into local
 * variables, matching each name by its index in options, and builds the DTO only after the whole
 * object is consumed. A required field that is null or absent stops the read with an exception,
 * while an optional field stays null. toJson writes every property under its name in a fixed
 * order.
 */
package ru.dorrodor.office.data.network.dto.dictionaries

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BalanceDTOJsonAdapter(moshi: Moshi) : JsonAdapter<BalanceDTO>() {
    /**
     * Positions in this list are the indexes that selectName returns and that the when branches in
     * fromJson match, so reordering it means renumbering those branches.
     */
    private val options = JsonReader.Options.of("id", "unitId", "unitName", "formId", "drugId",
        "dosage", "dosageMeasureId", "dosageMeasure")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "unitName")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "drugId")
    /**
     * The boxed Double type is requested so that a JSON null dosage is read as null instead of
     * being rejected.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "dosage")

    /**
     * Capacity 32 is exactly the length of the built text: 21 characters of prefix, 10 of the
     * class name and the closing parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("BalanceDTO").append(')') }

    override fun fromJson(reader: JsonReader): BalanceDTO? {
        var id: String? = null
        var unitId: String? = null
        var unitName: String? = null
        var formId: String? = null
        var drugId: Int? = null
        var dosage: Double? = null
        var dosageMeasureId: Int? = null
        var dosageMeasure: String? = null
        reader.beginObject()
        // A repeated key overwrites the value read earlier, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                }
                1 -> {
                    unitId = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("unitId", "unitId", reader)
                }
                2 -> unitName = nullableStringAdapter.fromJson(reader)
                3 -> {
                    formId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("formId",
                        "formId", reader)
                }
                4 -> {
                    drugId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("drugId",
                        "drugId", reader)
                }
                5 -> {
                    dosage = nullableDoubleAdapter.fromJson(reader)
                }
                6 -> {
                    dosageMeasureId = intAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("dosageMeasureId", "dosageMeasureId", reader)
                }
                7 -> dosageMeasure = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

            }
        }
        // Required properties are checked only after the object is closed. For example,
        // {"id":"a","unitId":"b","formId":"c","drugId":5,"dosageMeasureId":2,"x":1} yields a DTO
        // with x skipped and unitName, dosage and dosageMeasure null, while the same object
        // without drugId throws.
        reader.endObject()
        return BalanceDTO(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            unitId = unitId ?: throw Util.missingProperty("unitId", "unitId", reader),
            unitName = unitName,
            formId = formId ?: throw Util.missingProperty("formId", "formId", reader),
            drugId = drugId ?: throw Util.missingProperty("drugId", "drugId", reader),
            dosage = dosage,
            dosageMeasureId = dosageMeasureId ?: throw Util.missingProperty("dosageMeasureId",
                "dosageMeasureId", reader),
            dosageMeasure = dosageMeasure
        )
    }

    /**
     * A null value is refused here, and callers that need null output must use the nullSafe
     * wrapper. Nullable properties are passed to their adapters unchanged, and whether their names
     * then appear depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: BalanceDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")}
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("unitId")
        stringAdapter.toJson(writer, value_.unitId)
        writer.name("unitName")
        nullableStringAdapter.toJson(writer, value_.unitName)
        writer.name("formId")
        stringAdapter.toJson(writer, value_.formId)
        writer.name("drugId")
        intAdapter.toJson(writer, value_.drugId)
        writer.name("dosage")
        nullableDoubleAdapter.toJson(writer, value_.dosage)
        writer.name("dosageMeasureId")
        intAdapter.toJson(writer, value_.dosageMeasureId)
        writer.name("dosageMeasure")
        nullableStringAdapter.toJson(writer, value_.dosageMeasure)
        writer.endObject()
    }
}
