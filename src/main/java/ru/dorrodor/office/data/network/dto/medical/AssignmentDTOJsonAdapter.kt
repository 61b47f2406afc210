/*
 * Reads and writes AssignmentDTO as a JSON object by hand, passing each field to an adapter taken
 * from the given Moshi instance. fromJson gathers fields into local nullable variables while
 * walking the object and builds the DTO only after endObject, so key order in the input does not
 * matter. A required field can fail in two ways: an explicit null throws at once, and an absent
 * key throws when the DTO is built. toJson writes the nine names in declaration order.
 */
package ru.dorrodor.office.data.network.dto.medical

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import org.threeten.bp.LocalDateTime
import java.util.UUID

class AssignmentDTOJsonAdapter(moshi: Moshi) : JsonAdapter<AssignmentDTO>() {
  /**
   * Positions in this list are the indexes that selectName returns below, so reordering names here
   * means renumbering the matching when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "medCardId",
      "assignmentId", "assignment", "prescriptionDate", "canceledDate", "count", "note",
      "actuals")

  /**
   * Shared by id, medCardId and assignmentId; fromJson turns a null from this adapter into an
   * error.
   */
  private val uUIDAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "id")

  /**
   * Serves both assignment and note.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "assignment")

  private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
      moshi.adapter(LocalDateTime::class.java, emptySet(), "prescriptionDate")

  private val nullableLocalDateTimeAdapter: JsonAdapter<LocalDateTime?> =
      moshi.adapter(LocalDateTime::class.java, emptySet(), "canceledDate")

  /**
   * Uses the boxed Integer class so count can be read and written as null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "count")

  private val nullableListOfActualAssignmentDTOAdapter: JsonAdapter<List<ActualAssignmentDTO>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ActualAssignmentDTO::class.java),
      emptySet(), "actuals")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("AssignmentDTO").append(')') }

  override fun fromJson(reader: JsonReader): AssignmentDTO {
    var id: UUID? = null
    var medCardId: UUID? = null
    var assignmentId: UUID? = null
    var assignment: String? = null
    var prescriptionDate: LocalDateTime? = null
    var canceledDate: LocalDateTime? = null
    var count: Int? = null
    var note: String? = null
    var actuals: List<ActualAssignmentDTO>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName yields the option index, or -1 for a name not in options; a repeated key simply
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null for a required field throws here with the reader's path,
            // instead of waiting for construction.
            id = uUIDAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
            medCardId = uUIDAdapter.fromJson(reader) ?: throw Util.unexpectedNull("medCardId",
                "medCardId", reader)
        }
        2 -> {
            assignmentId = uUIDAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("assignmentId", "assignmentId", reader)
        }
        3 -> {
            assignment = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
            prescriptionDate = localDateTimeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("prescriptionDate",
                "prescriptionDate", reader)
        }
        5 -> {
            canceledDate = nullableLocalDateTimeAdapter.fromJson(reader)
        }
        6 -> {
            count = nullableIntAdapter.fromJson(reader)
        }
        7 -> {
            note = nullableStringAdapter.fromJson(reader)
        }
        8 -> {
            actuals = nullableListOfActualAssignmentDTOAdapter.fromJson(reader)
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // skipName and skipValue must both run so the reader moves past the whole unknown
            // entry.
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required field still null here was absent from the object, so input lacking
    // prescriptionDate throws missingProperty; absent optional fields simply stay null.
    return AssignmentDTO(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        medCardId = medCardId ?: throw Util.missingProperty("medCardId", "medCardId", reader),
        assignmentId = assignmentId ?: throw Util.missingProperty("assignmentId", "assignmentId",
            reader),
        assignment = assignment,
        prescriptionDate = prescriptionDate ?: throw Util.missingProperty("prescriptionDate",
            "prescriptionDate", reader),
        canceledDate = canceledDate,
        count = count,
        note = note,
        actuals = actuals
    )
  }

  override fun toJson(writer: JsonWriter, value_: AssignmentDTO?) {
    // A null value is rejected outright; nullable output needs the nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every name is written even for null optional fields; whether the null then appears in the
    // output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    uUIDAdapter.toJson(writer, value_.id)
    writer.name("medCardId")
    uUIDAdapter.toJson(writer, value_.medCardId)
    writer.name("assignmentId")
    uUIDAdapter.toJson(writer, value_.assignmentId)
    writer.name("assignment")
    nullableStringAdapter.toJson(writer, value_.assignment)
    writer.name("prescriptionDate")
    localDateTimeAdapter.toJson(writer, value_.prescriptionDate)
    writer.name("canceledDate")
    nullableLocalDateTimeAdapter.toJson(writer, value_.canceledDate)
    writer.name("count")
    nullableIntAdapter.toJson(writer, value_.count)
    writer.name("note")
    nullableStringAdapter.toJson(writer, value_.note)
    writer.name("actuals")
    nullableListOfActualAssignmentDTOAdapter.toJson(writer, value_.actuals)
    writer.endObject()
  }
}
