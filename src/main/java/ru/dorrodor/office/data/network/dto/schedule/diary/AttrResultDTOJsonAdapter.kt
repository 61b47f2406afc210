/*
 * Converts AttrResultDTO to and from JSON with Moshi. It delegates the string id, the integer
 * typeId and the nullable value to adapters resolved once at construction. fromJson gathers fields
 * into locals by option index and validates the required ones after the object closes. toJson
 * writes the three keys in a fixed order.
 */
package ru.dorrodor.office.data.network.dto.schedule.diary

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated JSON adapter of [AttrResultDTO].
 */
public class AttrResultDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AttrResultDTO>() {
  /**
   * Indices 0 to 2 follow this key order and drive the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "typeId", "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "typeId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "value")

  /**
   * Capacity 35 is the text length, which is 21 + 13 + 1 characters.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("AttrResultDTO").append(')') }
  public override fun fromJson(reader: JsonReader): AttrResultDTO {
    var id: String? = null
    // A boxed Int, so null can mark a typeId that has not been read yet.
    var typeId: Int? = null
    var value: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // A JSON null typeId throws at once; a non-numeric value is rejected by the Int delegate.
        1 -> typeId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("typeId", "typeId",
            reader)
        2 -> value = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown keys are skipped together with their values, so extra fields don't break
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing id or typeId raises a missing-property error, while a missing value becomes null.
    return AttrResultDTO(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        typeId = typeId ?: throw Util.missingProperty("typeId", "typeId", reader),
        value = value
    )
  }

  /**
   * A null input throws; callers that need null output must wrap the adapter with nullSafe.
   */
  public override fun toJson(writer: JsonWriter, value_: AttrResultDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("typeId")
    intAdapter.toJson(writer, value_.typeId)
    writer.name("value")
    nullableStringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
