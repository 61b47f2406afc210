/*
 * Converts JSON objects to and from ActualDrugDTO with Moshi, handing each field to a shared value
 * adapter that is obtained once from the Moshi instance when the adapter is built. fromJson reads
 * names in any order and matches each one by index against a fixed options table. It keeps values
 * in local nullable variables and builds the DTO only after the object closes, so a required field
 * that is missing fails at the end, while an explicit JSON null fails at once. toJson writes all
 * eleven fields in one fixed order.
 */
package ru.dorrodor.office.data.network.dto.medical

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.UUID
import org.threeten.bp.LocalDateTime

/**
 * [JsonAdapter] for [ActualDrugDTO].
 **/
@Suppress("DEPRECATION")
internal class ActualDrugDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ActualDrugDTO>() {

  /**
   * selectName returns a position in this list, so the order must stay in step with the when
   * branches in fromJson; for example "drugId" comes back as 3 and "intakes" as 10, and reordering
   * here without the branches would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id",
      "medCardDrugId",
      "date",
      "drugId",
      "drug",
      "storageUnitId",
      "storageUnit",
      "formId",
      "form",
      "note",
      "intakes"
  )

  /**
   * One instance serves all four UUID fields: id, medCardDrugId, storageUnitId and formId.
   */
  private val uUIDAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "id")

  private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
      moshi.adapter(LocalDateTime::class.java, emptySet(), "date")

  /**
   * Uses the primitive int type, so drugId can only be filled with a non-null number; a JSON null
   * is turned away in fromJson.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "drugId")

  /**
   * Shared by drug, storageUnit, form and note, which accept JSON null or absence and stay null in
   * the DTO.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "drug")

  /**
   * The list itself may be null or absent, and toActualDrug later turns that into an empty list.
   */
  private val nullableListOfIntakeDTOAdapter: JsonAdapter<List<IntakeDTO>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, IntakeDTO::class.java), emptySet(),
      "intakes")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter").append('(').append("ActualDrugDTO").append(')') }

  /**
   * An example: the input {"id": …, "extra": 1} fills id and skips "extra", then fails after the
   * loop with missingProperty for medCardDrugId, which is the first required field still null.
   */
  override fun fromJson(reader: JsonReader): ActualDrugDTO {
    var id: UUID? = null
    var medCardDrugId: UUID? = null
    var date: LocalDateTime? = null
    var drugId: Int? = null
    var drug: String? = null
    var storageUnitId: UUID? = null
    var storageUnit: String? = null
    var formId: UUID? = null
    var form: String? = null
    var note: String? = null
    var intakes: List<IntakeDTO>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present-but-null required value throws unexpectedNull here, before later names are
        // read.
        0 -> id = uUIDAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> medCardDrugId = uUIDAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("medCardDrugId", "medCardDrugId", reader)
        2 -> date = localDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date",
            reader)
        3 -> drugId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("drugId", "drugId",
            reader)
        4 -> drug = nullableStringAdapter.fromJson(reader)
        5 -> storageUnitId = uUIDAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("storageUnitId", "storageUnitId", reader)
        6 -> storageUnit = nullableStringAdapter.fromJson(reader)
        7 -> formId = uUIDAdapter.fromJson(reader) ?: throw Util.unexpectedNull("formId", "formId",
            reader)
        8 -> form = nullableStringAdapter.fromJson(reader)
        9 -> note = nullableStringAdapter.fromJson(reader)
        10 -> intakes = nullableListOfIntakeDTOAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, so the reader sits after this object before any missing-field
    // check can throw.
    reader.endObject()
    // Required fields are checked in argument order, so only the first absent one is reported; the
    // nullable fields are passed through unchanged.
    return ActualDrugDTO(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        medCardDrugId = medCardDrugId ?: throw Util.missingProperty("medCardDrugId",
            "medCardDrugId", reader),
        date = date ?: throw Util.missingProperty("date", "date", reader),
        drugId = drugId ?: throw Util.missingProperty("drugId", "drugId", reader),
        drug = drug,
        storageUnitId = storageUnitId ?: throw Util.missingProperty("storageUnitId",
            "storageUnitId", reader),
        storageUnit = storageUnit,
        formId = formId ?: throw Util.missingProperty("formId", "formId", reader),
        form = form,
        note = note,
        intakes = intakes
    )
  }

  /**
   * A null value is rejected outright rather than written as JSON null; callers that need that
   * must wrap this adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value: ActualDrugDTO?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    uUIDAdapter.toJson(writer, value.id)
    writer.name("medCardDrugId")
    uUIDAdapter.toJson(writer, value.medCardDrugId)
    writer.name("date")
    localDateTimeAdapter.toJson(writer, value.date)
    writer.name("drugId")
    intAdapter.toJson(writer, value.drugId)
    writer.name("drug")
    // Nullable values go through the nullable adapter, so whether a null field appears in the
    // output depends on the writer's own null handling.
    nullableStringAdapter.toJson(writer, value.drug)
    writer.name("storageUnitId")
    uUIDAdapter.toJson(writer, value.storageUnitId)
    writer.name("storageUnit")
    nullableStringAdapter.toJson(writer, value.storageUnit)
    writer.name("formId")
    uUIDAdapter.toJson(writer, value.formId)
    writer.name("form")
    nullableStringAdapter.toJson(writer, value.form)
    writer.name("note")
    nullableStringAdapter.toJson(writer, value.note)
    writer.name("intakes")
    nullableListOfIntakeDTOAdapter.toJson(writer, value.intakes)
    writer.endObject()
  }
}
