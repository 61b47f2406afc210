/*
 * Converts StorageDTO to and from a JSON object with the keys id, name and balances through Moshi.
 * The constructor resolves one delegate adapter per value type from the given Moshi instance, and
 * both directions walk the same three keys. Reading collects values into locals and builds the
 * object only after the closing brace, so id is required while name and balances may be absent or
 * null.
 */
package ru.dorrodor.office.data.network.dto.dictionaries

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * ```
 * @JsonClass(generateAdapter = true)
 * data class StorageDTO(
 *     val id: String,
 *     val name: String?,
 *     val balances: List<BalanceDTO>?
 * )
 */
class StorageDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StorageDTO>() {
  /**
   * Key order here fixes the indexes that selectName returns in fromJson: 0 for id, 1 for name, 2
   * for balances.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "balances")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullableListOfBalanceDTOAdapter: JsonAdapter<List<BalanceDTO>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BalanceDTO::class.java),
      emptySet(), "balances")

  /**
   * Capacity 32 equals the built text's length: 21 for the prefix, 10 for StorageDTO, 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("StorageDTO").append(')') }

  override fun fromJson(reader: JsonReader): StorageDTO {
    var id: String? = null
    var name: String? = null
    var balances: List<BalanceDTO>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null id fails here at once, while a missing id is caught only after the
        // loop; a repeated key simply overwrites the earlier value.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        2 -> balances = nullableListOfBalanceDTOAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return StorageDTO(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name,
        balances = balances
    )
  }

  override fun toJson(writer: JsonWriter, value_: StorageDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("balances")
    nullableListOfBalanceDTOAdapter.toJson(writer, value_.balances)
    writer.endObject()
  }
}
