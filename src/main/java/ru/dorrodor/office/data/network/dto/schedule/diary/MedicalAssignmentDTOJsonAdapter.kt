/*
 * Converts MedicalAssignmentDTO to and from JSON objects through Moshi. fromJson reads keys in any
 * order into nullable locals, matching each name to a branch index through the options table, and
 * builds the DTO only after the whole object has been read. id, assignmentId and assignmentDate
 * are required: an explicit JSON null for any of them throws inside the loop, and a missing key
 * throws when the DTO is built. The delegate adapters are looked up once from the Moshi instance
 * when the adapter is constructed, and fromJson and toJson both reuse them.
 */
package ru.dorrodor.office.data.network.dto.schedule.diary

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import org.threeten.bp.LocalDateTime
import java.util.UUID

class MedicalAssignmentDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MedicalAssignmentDTO>() {
  /**
   * The position of each name here is the number of its branch in fromJson's when, so any
   * reordering must be made in both places.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id", "assignmentId", "assignmentName", "assignmentDate",
      "canceledDate", "recommendation", "note", "attributeTypes")

  /**
   * This one adapter serves both id and assignmentId; the last argument only names a field for
   * Moshi's lookup messages.
   */
  private val uuidAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "id")

  /**
   * Shared by assignmentName, recommendation and note, all of which accept null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "assignmentName")

  private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
      moshi.adapter(LocalDateTime::class.java, emptySet(), "assignmentDate")

  /**
   * This is the same type lookup as localDateTimeAdapter, but it is declared nullable, so a null
   * result is stored in canceledDate instead of being rejected.
   */
  private val nullableLocalDateTimeAdapter: JsonAdapter<LocalDateTime?> =
      moshi.adapter(LocalDateTime::class.java, emptySet(), "canceledDate")

  private val nullableListOfAttributeTypeDTOAdapter: JsonAdapter<List<AttributeTypeDTO>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AttributeTypeDTO::class.java), emptySet(),
      "attributeTypes")

  override fun toString(): String {
    return StringBuilder(42).append("GeneratedJsonAdapter(MedicalAssignmentDTO)").toString()
  }

  override fun fromJson(reader: JsonReader): MedicalAssignmentDTO {
    // Every local stays null until its key is read; if a key appears twice, the later value wins.
    var id: UUID? = null
    var assignmentId: UUID? = null
    var assignmentName: String? = null
    var assignmentDate: LocalDateTime? = null
    var canceledDate: LocalDateTime? = null
    var recommendation: String? = null
    var note: String? = null
    var attributeTypes: List<AttributeTypeDTO>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null throws unexpectedNull here, which differs from a key that is absent
          // and is only detected after the loop.
          id = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }

        1 -> {
          assignmentId = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assignmentId", "assignmentId",
              reader)
        }

        2 -> assignmentName = nullableStringAdapter.fromJson(reader)
        3 -> {
          assignmentDate = localDateTimeAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("assignmentDate", "assignmentDate", reader)
        }

        4 -> canceledDate = nullableLocalDateTimeAdapter.fromJson(reader)
        5 -> recommendation = nullableStringAdapter.fromJson(reader)
        6 -> note = nullableStringAdapter.fromJson(reader)
        7 -> attributeTypes = nullableListOfAttributeTypeDTOAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required field that is still null at this point never appeared, so missingProperty is
    // thrown; the optional fields pass through as null.
    return MedicalAssignmentDTO(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        assignmentId = assignmentId ?: throw Util.missingProperty("assignmentId", "assignmentId", reader),
        assignmentName = assignmentName,
        assignmentDate = assignmentDate ?: throw Util.missingProperty("assignmentDate", "assignmentDate",
            reader),
        canceledDate = canceledDate,
        recommendation = recommendation,
        note = note,
        attributeTypes = attributeTypes
        )
  }

  override fun toJson(writer: JsonWriter, value_: MedicalAssignmentDTO?) {
    // This adapter rejects a null DTO; callers wrap it with nullSafe to allow null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All eight keys are written in fixed order, whatever order they were read in.
    writer.beginObject()
    writer.name("id")
    uuidAdapter.toJson(writer, value_.id)
    writer.name("assignmentId")
    uuidAdapter.toJson(writer, value_.assignmentId)
    writer.name("assignmentName")
    nullableStringAdapter.toJson(writer, value_.assignmentName)
    writer.name("assignmentDate")
    localDateTimeAdapter.toJson(writer, value_.assignmentDate)
    writer.name("canceledDate")
    nullableLocalDateTimeAdapter.toJson(writer, value_.canceledDate)
    writer.name("recommendation")
    nullableStringAdapter.toJson(writer, value_.recommendation)
    writer.name("note")
    nullableStringAdapter.toJson(writer, value_.note)
    writer.name("attributeTypes")
    nullableListOfAttributeTypeDTOAdapter.toJson(writer, value_.attributeTypes)
    writer.endObject()
  }
}
