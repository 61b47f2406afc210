/*
 * Reads and writes QuestionnaireTypeDTO as a JSON object with the keys "id" and "name", and hands
 * each value to Moshi's own UUID and String adapters. fromJson accepts the fields in any order and
 * skips unknown keys. It builds the DTO only after the object closes. toJson writes id first, then
 * name.
 */
package ru.dorrodor.office.data.network.dto.act

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.UUID

class QuestionnaireTypeDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<QuestionnaireTypeDTO>() {
  /**
   * The index order here drives the branches in fromJson: 0 is id, 1 is name, and -1 is any other
   * key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

  private val uUIDAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("QuestionnaireTypeDTO").append(')') }

  override fun fromJson(reader: JsonReader): QuestionnaireTypeDTO {
    var id: UUID? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null is rejected at once, while a key that never appears is caught
        // after the loop. A repeated key keeps its last value.
        0 -> id = uUIDAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both checks run after endObject, so a missing id is reported before a missing name.
    return QuestionnaireTypeDTO(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: QuestionnaireTypeDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    uUIDAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
