/*
 * Converts JSON to and from ActualDrugFixDTO with Moshi, using one value adapter per field type
 * that is fetched once at construction. fromJson matches names by index against a fixed options
 * table, collects the values into nullable locals and builds the DTO after the object closes.
 * Unlike ActualDrugDTO, every field here is required, including date as a raw string and the
 * intakes list. toJson writes the six fields in table order.
 */
package ru.dorrodor.office.data.network.dto.medical

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.UUID

/**
 * [JsonAdapter] for [ActualDrugFixDTO].
 **/
@Suppress("DEPRECATION")
internal class ActualDrugFixDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ActualDrugFixDTO>() {

  /**
   * Indices returned by selectName follow this order, so "medCardDrugId" is 0 and "intakes" is 5,
   * matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "medCardDrugId",
      "date",
      "drugId",
      "storageUnitId",
      "formId",
      "intakes"
  )

  /**
   * Reused for medCardDrugId, storageUnitId and formId.
   */
  private val uUIDAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(),
      "medCardDrugId")

  /**
   * date is kept as text and is not parsed into a date type; a JSON null for it is rejected in
   * fromJson.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "date")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "drugId")

  /**
   * Non-null list adapter: both a JSON null and a missing "intakes" make fromJson throw, so
   * callers must send at least an empty array.
   */
  private val listOfIntakeFixDTOAdapter: JsonAdapter<List<IntakeFixDTO>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, IntakeFixDTO::class.java),
      emptySet(), "intakes")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter").append('(').append("ActualDrugFixDTO").append(')') }

  /**
   * Names not in the table are skipped, and a repeated name keeps its last value. For example, an
   * object that has every field except "intakes" is read to the end and then fails with
   * missingProperty("intakes").
   */
  override fun fromJson(reader: JsonReader): ActualDrugFixDTO {
    var medCardDrugId: UUID? = null
    var date: String? = null
    var drugId: Int? = null
    var storageUnitId: UUID? = null
    var formId: UUID? = null
    var intakes: List<IntakeFixDTO>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> medCardDrugId = uUIDAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("medCardDrugId", "medCardDrugId", reader)
        1 -> date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date",
            reader)
        2 -> drugId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("drugId", "drugId",
            reader)
        3 -> storageUnitId = uUIDAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("storageUnitId", "storageUnitId", reader)
        4 -> formId = uUIDAdapter.fromJson(reader) ?: throw Util.unexpectedNull("formId", "formId",
            reader)
        // An explicit null list throws unexpectedNull here, while an absent key is only caught
        // after the loop.
        5 -> intakes = listOfIntakeFixDTOAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("intakes", "intakes", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Closes the object before the missing-field checks, so any error is raised with the reader
    // past this object.
    reader.endObject()
    return ActualDrugFixDTO(
        medCardDrugId = medCardDrugId ?: throw Util.missingProperty("medCardDrugId",
            "medCardDrugId", reader),
        date = date ?: throw Util.missingProperty("date", "date", reader),
        drugId = drugId ?: throw Util.missingProperty("drugId", "drugId", reader),
        storageUnitId = storageUnitId ?: throw Util.missingProperty("storageUnitId",
            "storageUnitId", reader),
        formId = formId ?: throw Util.missingProperty("formId", "formId", reader),
        intakes = intakes ?: throw Util.missingProperty("intakes", "intakes", reader)
    )
  }

  /**
   * Null input throws instead of producing JSON null; wrap with nullSafe to allow it.
   */
  override fun toJson(writer: JsonWriter, value: ActualDrugFixDTO?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("medCardDrugId")
    uUIDAdapter.toJson(writer, value.medCardDrugId)
    writer.name("date")
    stringAdapter.toJson(writer, value.date)
    writer.name("drugId")
    intAdapter.toJson(writer, value.drugId)
    writer.name("storageUnitId")
    uUIDAdapter.toJson(writer, value.storageUnitId)
    writer.name("formId")
    uUIDAdapter.toJson(writer, value.formId)
    writer.name("intakes")
    listOfIntakeFixDTOAdapter.toJson(writer, value.intakes)
    writer.endObject()
  }
}
