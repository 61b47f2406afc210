/*
 * Converts PhoneDTO to and from JSON with Moshi's streaming reader and writer. All three fields
 * are optional strings and share one adapter. Reading fills each field from its matching key,
 * skips keys it does not know, and leaves absent fields null, so an empty object gives a PhoneDTO
 * with every field null.
 */
package ru.dorrodor.office.data.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PhoneDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PhoneDTO>() {
  /**
   * Index order 0 to 2 here must match the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "number", "ext")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "code")

  override fun toString(): String = "GeneratedJsonAdapter(PhoneDTO)"

  override fun fromJson(reader: JsonReader): PhoneDTO {
    var code: String? = null
    var number: String? = null
    var ext: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = nullableStringAdapter.fromJson(reader)
        1 -> number = nullableStringAdapter.fromJson(reader)
        2 -> ext = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Consumes both the unknown name and its value so the loop stays aligned with the next
          // key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PhoneDTO(
        code = code,
        number = number,
        ext = ext)
  }

  override fun toJson(writer: JsonWriter, value_: PhoneDTO?) {
    if (value_ == null) {
      // Writing a null PhoneDTO fails here unless the adapter is wrapped with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    nullableStringAdapter.toJson(writer, value_.code)
    writer.name("number")
    nullableStringAdapter.toJson(writer, value_.number)
    writer.name("ext")
    nullableStringAdapter.toJson(writer, value_.ext)
    writer.endObject()
  }
}
