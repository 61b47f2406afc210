/*
 * Serializes ParametersDTO as a JSON object with four required booleans whose JSON names differ
 * from the Kotlin property names. fromJson keeps each value in a nullable local and throws as soon
 * as an explicit null is read. After the object closes, it throws for any field never seen. toJson
 * writes all four fields in the same order as the options list. Error calls pass both the Kotlin
 * property name and the JSON name.
 */
package ru.dorrodor.office.data.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ParametersDTOJsonAdapter(moshi: Moshi) : JsonAdapter<ParametersDTO>() {

    /**
     * The order here fixes the indexes 0 to 3 in fromJson. The names must match the JSON keys
     * character for character, Cyrillic included; otherwise the field is skipped as unknown and
     * then reported missing.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("isГрафикПосещенияНеобходим",
                    "isПланированиеВРазрезеУслуг",
                    "useGeolocation",
                    "isРазрешенВводОбщегоОбъема")

    /**
     * A single Boolean adapter is reused for all four fields.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "isScheduleVisitNeed")

    /**
     * The capacity 35 is the exact result length: 21 for "GeneratedJsonAdapter(", 13 for
     * "ParametersDTO" and 1 for ")".
     */
    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("ParametersDTO").append(')') }

    override fun fromJson(reader: JsonReader): ParametersDTO {
        var isScheduleVisitNeed: Boolean? = null
        var isPlaningInService: Boolean? = null
        var useGeoLocation: Boolean? = null
        var isEnterTotalVolume: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> isScheduleVisitNeed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isScheduleVisitNeed", "isГрафикПосещенияНеобходим", reader)
                1 -> isPlaningInService = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPlaningInService", "isПланированиеВРазрезеУслуг", reader)
                2 -> useGeoLocation = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("useGeoLocation", "useGeolocation", reader)
                3 -> isEnterTotalVolume = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isEnterTotalVolume", "isРазрешенВводОбщегоОбъема", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, input with only three of the four keys fails here with missingProperty
        // naming the absent one. A repeated key is overwritten in the loop, so the last value is
        // used.
        return ParametersDTO(
                isScheduleVisitNeed = isScheduleVisitNeed ?: throw Util.missingProperty("isScheduleVisitNeed", "isГрафикПосещенияНеобходим", reader),
                isPlaningInService = isPlaningInService ?: throw Util.missingProperty("isPlaningInService", "isПланированиеВРазрезеУслуг", reader),
                useGeoLocation = useGeoLocation ?: throw Util.missingProperty("useGeoLocation", "useGeolocation", reader),
                isEnterTotalVolume = isEnterTotalVolume ?: throw Util.missingProperty("isEnterTotalVolume", "isРазрешенВводОбщегоОбъема", reader)
                )
    }

    override fun toJson(writer: JsonWriter, value_: ParametersDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Fields are written under their JSON names, not the Kotlin property names, so the output
        // can be read back by fromJson.
        writer.beginObject()
        writer.name("isГрафикПосещенияНеобходим")
        booleanAdapter.toJson(writer, value_.isScheduleVisitNeed)
        writer.name("isПланированиеВРазрезеУслуг")
        booleanAdapter.toJson(writer, value_.isPlaningInService)
        writer.name("useGeolocation")
        booleanAdapter.toJson(writer, value_.useGeoLocation)
        writer.name("isРазрешенВводОбщегоОбъема")
        booleanAdapter.toJson(writer, value_.isEnterTotalVolume)
        writer.endObject()
    }
}
