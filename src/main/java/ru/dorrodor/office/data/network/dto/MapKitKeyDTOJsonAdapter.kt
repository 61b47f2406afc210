/*
 * Converts MapKitKeyDTO to and from a JSON object with a single optional string field. Input where
 * the key is absent or null still yields a DTO. toJson always writes the field name and emits null
 * when the key is null.
 */
package ru.dorrodor.office.data.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MapKitKeyDTOJsonAdapter(moshi: Moshi) : JsonAdapter<MapKitKeyDTO>() {

    private val options: JsonReader.Options = JsonReader.Options.of("yandexMapApiKey")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "yandexMapApiKey")

    /**
     * The capacity 34 is the exact result length: 21 for "GeneratedJsonAdapter(", 12 for
     * "MapKitKeyDTO" and 1 for ")".
     */
    override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("MapKitKeyDTO").append(')') }

    override fun fromJson(reader: JsonReader): MapKitKeyDTO {
        var yandexMapApiKey: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check here, so a JSON null and a missing key both leave the key
                // null without any error.
                0 -> yandexMapApiKey = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MapKitKeyDTO(
                yandexMapApiKey = yandexMapApiKey,
        )
    }

    /**
     * Only a non-null DTO is accepted; a DTO whose key is null is still written, with a null
     * value.
     */
    override fun toJson(writer: JsonWriter, value_: MapKitKeyDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("yandexMapApiKey")
        nullableStringAdapter.toJson(writer, value_.yandexMapApiKey)
        writer.endObject()
    }
}
