/*
 * Converts ContractDTO to and from a JSON object with the keys id, beginDate, endDate and priceId.
 * Each value goes through an adapter taken from the supplied Moshi instance, and these are looked
 * up once at construction and then reused. fromJson reads keys in any order into local nullable
 * slots and skips unknown keys, then builds the DTO only if all four keys were seen. toJson always
 * writes the four keys in this fixed order.
 */
package ru.dorrodor.office.data.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.UUID
import org.threeten.bp.LocalDateTime

class ContractDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ContractDTO>() {
  /**
   * The position of each name here is the number selectName returns in fromJson, so this order
   * must match the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "beginDate", "endDate",
      "priceId")

  private val uUIDAdapter: JsonAdapter<UUID> = moshi.adapter<UUID>(UUID::class.java, emptySet(),
      "id")

  /**
   * A single adapter instance serves both beginDate and endDate.
   */
  private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
      moshi.adapter<LocalDateTime>(LocalDateTime::class.java, emptySet(), "beginDate")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "priceId")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ContractDTO").append(')') }

  override fun fromJson(reader: JsonReader): ContractDTO {
    var id: UUID? = null
    var beginDate: LocalDateTime? = null
    var endDate: LocalDateTime? = null
    var priceId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails here at once instead of counting as
        // absent.
        0 -> id = uUIDAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                reader)
        1 -> beginDate = localDateTimeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("beginDate", "beginDate", reader)

        2 -> endDate = localDateTimeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("endDate", "endDate", reader)

        3 -> priceId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priceId",
                "priceId", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its slot null and raises missingProperty; if a key repeats,
    // the last value read wins.
    return ContractDTO(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        beginDate = beginDate ?: throw Util.missingProperty("beginDate", "beginDate", reader),
        endDate = endDate ?: throw Util.missingProperty("endDate", "endDate", reader),
        priceId = priceId ?: throw Util.missingProperty("priceId", "priceId", reader)
    )
  }

  /**
   * A null DTO is rejected, so callers that may pass null need the nullSafe wrapper named in the
   * message.
   */
  override fun toJson(writer: JsonWriter, value_: ContractDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    uUIDAdapter.toJson(writer, value_.id)
    writer.name("beginDate")
    localDateTimeAdapter.toJson(writer, value_.beginDate)
    writer.name("endDate")
    localDateTimeAdapter.toJson(writer, value_.endDate)
    writer.name("priceId")
    intAdapter.toJson(writer, value_.priceId)
    writer.endObject()
  }
}
