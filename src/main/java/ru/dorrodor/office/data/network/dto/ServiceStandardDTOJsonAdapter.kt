/*
 * Reads and writes ServiceStandardDTO as a JSON object with the keys id and name. fromJson accepts
 * them in any order, skips other keys and calls the constructor directly, since both properties
 * are always passed. toJson emits both keys in a fixed order.
 */
package ru.dorrodor.office.data.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ServiceStandardDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ServiceStandardDTO>() {
  /**
   * The position in this list is the index matched by the when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ServiceStandardDTO").append(')')
      }

  override fun fromJson(reader: JsonReader): ServiceStandardDTO {
    var id: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // id must be a non-null string: a null throws here, and an absent id throws when the
          // result is built.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          // An explicit null and an absent key both leave name null; a repeated key keeps the last
          // value.
          name = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ServiceStandardDTO(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name
    )
  }

  override fun toJson(writer: JsonWriter, value_: ServiceStandardDTO?) {
    // A null DTO is rejected outright, so callers need a nullSafe wrapper to write one.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
