/*
 * Reads and writes CoordinateDTO as a JSON object with time, latitude and longitude. A string
 * adapter handles time, and one nullable double adapter handles both coordinates. fromJson
 * collects a value for each known key and skips unknown ones, and only time is required.
 */
package ru.dorrodor.office.data.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoordinateDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CoordinateDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("time", "latitude", "longitude")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "time")

  /**
   * javaObjectType asks for the boxed Double, so a JSON null can come back as null instead of
   * failing.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "latitude")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("CoordinateDTO").append(')') }

  override fun fromJson(reader: JsonReader): CoordinateDTO {
    var time: String? = null
    var latitude: Double? = null
    var longitude: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> time = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time",
                reader)
        // Latitude and longitude accept JSON null and may also be absent, and in both cases they
        // stay null; for example {"time":"t"} gives latitude = null and longitude = null.
        1 -> latitude = nullableDoubleAdapter.fromJson(reader)
        2 -> longitude = nullableDoubleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only time is checked: if the key is missing, missingProperty is thrown here, while an
    // explicit null was already rejected by unexpectedNull in the loop.
    return CoordinateDTO(
        time = time ?: throw Util.missingProperty("time", "time", reader),
        latitude = latitude,
        longitude = longitude
    )
  }

  override fun toJson(writer: JsonWriter, value_: CoordinateDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Time is written first, then both coordinates through the nullable adapter, so null
    // coordinates reach the writer as null values.
    writer.beginObject()
    writer.name("time")
    stringAdapter.toJson(writer, value_.time)
    writer.name("latitude")
    nullableDoubleAdapter.toJson(writer, value_.latitude)
    writer.name("longitude")
    nullableDoubleAdapter.toJson(writer, value_.longitude)
    writer.endObject()
  }
}
