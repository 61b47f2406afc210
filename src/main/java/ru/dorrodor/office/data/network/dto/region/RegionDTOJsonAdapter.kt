/*
 * Converts a RegionDTO to and from a JSON object with the keys id, name and servers, using Moshi.
 * The field adapters are fetched from the Moshi instance once, in the constructor, and reused on
 * every call. fromJson accepts the keys in any order and skips unknown ones, but it needs all
 * three keys present and non-null. toJson always writes the three keys in the fixed order id,
 * name, servers.
 */
package ru.dorrodor.office.data.network.dto.region

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RegionDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RegionDTO>() {
  /**
   * selectName returns the position of a matched key in this list (id 0, name 1, servers 2) or -1
   * for any other key, so the branch numbers in fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "servers")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Each list element is read and written by the adapter Moshi resolves for ServerDTO.
   */
  private val listOfServerDTOAdapter: JsonAdapter<List<ServerDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ServerDTO::class.java),
      emptySet(), "servers")

  /**
   * The capacity 31 is the exact length of the result: 21 characters of "GeneratedJsonAdapter(", 9
   * of "RegionDTO" and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("RegionDTO").append(')') }

  override fun fromJson(reader: JsonReader): RegionDTO {
    var id: Int? = null
    var name: String? = null
    var servers: List<ServerDTO>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null under a known key fails at once, and a key seen twice keeps its last value.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> servers = listOfServerDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("servers",
            "servers", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null and fails here with missingProperty, after
    // the whole object has been read. For example, {"id":3,"name":"North"} ends in a missing
    // servers error, while {"id":3,"name":"North","servers":[],"extra":1} builds RegionDTO(3,
    // "North", []).
    return RegionDTO(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        servers = servers ?: throw Util.missingProperty("servers", "servers", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RegionDTO?) {
    // A null value is refused rather than written as JSON null, so callers that need nulls must
    // wrap the adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("servers")
    listOfServerDTOAdapter.toJson(writer, value_.servers)
    writer.endObject()
  }
}
