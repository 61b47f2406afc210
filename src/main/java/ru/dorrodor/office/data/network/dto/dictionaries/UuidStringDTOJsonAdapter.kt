/*
 * Reads and writes UuidStringDTO as a JSON object with the keys id and name through Moshi. Values
 * are gathered while scanning keys, and the object is built after endObject, so a missing or null
 * id throws while name may be absent or null. Writing puts both names out in a fixed order.
 */
package ru.dorrodor.office.data.network.dto.dictionaries

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * @JsonClass(generateAdapter = true)
 * data class UuidStringDTO(
 *     val id: String,
 *     val name: String?,
 * )
 */
class UuidStringDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UuidStringDTO>() {
  /**
   * selectName returns 0 for id and 1 for name, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  /**
   * Capacity 35 matches the result: 21 for the prefix, 13 for UuidStringDTO, 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("UuidStringDTO").append(')') }

  override fun fromJson(reader: JsonReader): UuidStringDTO {
    var id: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null id throws here, naming the property and the reader's path; unknown keys are
        // skipped below, name and value both.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UuidStringDTO(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name
    )
  }

  override fun toJson(writer: JsonWriter, value_: UuidStringDTO?) {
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
