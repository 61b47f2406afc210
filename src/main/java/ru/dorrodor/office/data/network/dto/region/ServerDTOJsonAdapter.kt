/*
 * Reads and writes a ServerDTO as a JSON object with the keys id, name, url and apiUrl. The Int
 * and String field adapters come from Moshi once, at construction, and one string adapter serves
 * name, url and apiUrl. Reading accepts any key order and extra keys but demands all four keys
 * with non-null values. Writing emits the keys in a fixed order.
 */
package ru.dorrodor.office.data.network.dto.region

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ServerDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ServerDTO>() {
  /**
   * The key order here fixes the selectName results: id 0, name 1, url 2, apiUrl 3, and -1 for
   * anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "url", "apiUrl")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  /**
   * This adapter is shared by the three string fields, even though it was requested with the field
   * name "name".
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * The 31 characters fit "GeneratedJsonAdapter(ServerDTO)" exactly: 21 + 9 + 1.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("ServerDTO").append(')') }

  override fun fromJson(reader: JsonReader): ServerDTO {
    var id: Int? = null
    var name: String? = null
    var url: String? = null
    var apiUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        // url and apiUrl go through the same adapter as name, so all three reject a JSON null in
        // the same way.
        2 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        3 -> apiUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("apiUrl",
            "apiUrl", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue passes over the whole value, nested objects and arrays included, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in declaration order, so an object missing both url and apiUrl reports url.
    return ServerDTO(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader),
        apiUrl = apiUrl ?: throw Util.missingProperty("apiUrl", "apiUrl", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ServerDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Output order is always id, name, url, apiUrl, whatever order the object was read in.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("apiUrl")
    stringAdapter.toJson(writer, value_.apiUrl)
    writer.endObject()
  }
}
