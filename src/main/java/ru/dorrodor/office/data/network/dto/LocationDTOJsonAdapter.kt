/*
 * Reads and writes LocationDTO as a JSON object with two required numeric fields, latitude and
 * longitude, using Moshi's streaming reader and writer. fromJson keeps each field in a nullable
 * local while it walks the object. It builds the DTO only after endObject and fails if either
 * field never appeared. toJson writes both fields in a fixed order, and one Double adapter from
 * the Moshi instance serves both.
 */
package ru.dorrodor.office.data.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LocationDTOJsonAdapter(moshi: Moshi) : JsonAdapter<LocationDTO>() {

    /**
     * selectName returns an index into this list, so the 0 and 1 branches in fromJson depend on
     * this order.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("latitude",
                    "longitude")

    private val doubleAdapter: JsonAdapter<Double> =
            moshi.adapter(Double::class.java, emptySet(), "latitude")

    /**
     * The capacity 33 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 11
     * for "LocationDTO" and 1 for ")".
     */
    override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("LocationDTO").append(')') }

    override fun fromJson(reader: JsonReader): LocationDTO {
        var latitude: Double? = null
        var longitude: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once instead of leaving the local null, so a
                // null value and a missing key raise different errors.
                0 -> latitude = doubleAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("latitude", "latitude", reader)
                1 -> longitude = doubleAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("longitude", "longitude", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing fields are checked only after the whole object is read; for example {"latitude":
        // 1.5} fails here with missingProperty for longitude. A key that appears twice is simply
        // overwritten, so the last value wins.
        return LocationDTO(
                latitude = latitude ?:
                        throw Util.missingProperty("latitude", "latitude", reader),
                longitude = longitude ?:
                        throw Util.missingProperty("longitude", "longitude", reader)
                )
    }

    override fun toJson(writer: JsonWriter, value_: LocationDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("latitude")
        doubleAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value_.longitude)
        writer.endObject()
    }
}
