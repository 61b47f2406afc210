/*
 * Converts ActualAssignmentDTO to and from a JSON object of eight keys through Moshi. Delegate
 * adapters are resolved once when this adapter is built and reused on every call; the three UUID
 * fields share one adapter, and executor and note share another. fromJson fills locals while
 * scanning keys, then checks the five required fields after endObject; toJson writes all eight
 * names in the order of the options list.
 */
package ru.dorrodor.office.data.network.dto.medical

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.UUID
import org.threeten.bp.LocalDateTime

/**
 * ```
 * @JsonClass(generateAdapter = true)
 * data class ActualAssignmentDTO(
 *     val id: UUID,
 *     val medCardAssignmentId: UUID,
 *     val assignmentId: UUID,
 *     val date: LocalDateTime,
 *     val time: String,
 *     val executor: String?,
 *     val count: Int?,
 *     val note: String?
 * )
 */
class ActualAssignmentDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ActualAssignmentDTO>() {
  /**
   * Indexes 0 to 7 returned by selectName follow this order, so reordering it requires changing
   * the when branches in fromJson to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "medCardAssignmentId",
      "assignmentId", "date", "time", "executor", "count", "note")

  /**
   * UUID and LocalDateTime are looked up from the Moshi instance passed in, so any custom adapters
   * for them must be registered before this adapter is created.
   */
  private val uUIDAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "id")

  private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
      moshi.adapter(LocalDateTime::class.java, emptySet(), "date")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "time")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "executor")

  /**
   * javaObjectType asks for the boxed Integer adapter, which accepts a JSON null for count instead
   * of failing as the primitive int adapter would.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "count")

  /**
   * Capacity 41 is the exact length: 21 for the prefix, 19 for ActualAssignmentDTO, 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ActualAssignmentDTO").append(')') }

  override fun fromJson(reader: JsonReader): ActualAssignmentDTO {
    var id: UUID? = null
    var medCardAssignmentId: UUID? = null
    var assignmentId: UUID? = null
    var date: LocalDateTime? = null
    var time: String? = null
    var executor: String? = null
    var count: Int? = null
    var note: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For each required field, a JSON null throws at once with that field's name; an absent
        // key is only detected when the object is built below.
        0 -> id = uUIDAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> medCardAssignmentId = uUIDAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("medCardAssignmentId", "medCardAssignmentId", reader)
        2 -> assignmentId = uUIDAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("assignmentId", "assignmentId", reader)
        3 -> date = localDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date",
                "date", reader)
        // time stays a raw string here and is parsed later by the domain mapper.
        4 -> time = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time",
                reader)
        5 -> executor = nullableStringAdapter.fromJson(reader)
        // count, like executor and note, ends up null both when the key is absent and when its
        // value is null, so the two cases can't be told apart after reading.
        6 -> count = nullableIntAdapter.fromJson(reader)
        7 -> note = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Construction happens only after endObject, so a missing required key is reported once the
    // whole object has been consumed.
    return ActualAssignmentDTO(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        medCardAssignmentId = medCardAssignmentId ?:
            throw Util.missingProperty("medCardAssignmentId", "medCardAssignmentId", reader),
        assignmentId = assignmentId ?: throw Util.missingProperty("assignmentId", "assignmentId",
        reader),
        date = date ?: throw Util.missingProperty("date", "date", reader),
        time = time ?: throw Util.missingProperty("time", "time", reader),
        executor = executor,
        count = count,
        note = note
    )
  }

  override fun toJson(writer: JsonWriter, value_: ActualAssignmentDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    uUIDAdapter.toJson(writer, value_.id)
    writer.name("medCardAssignmentId")
    uUIDAdapter.toJson(writer, value_.medCardAssignmentId)
    writer.name("assignmentId")
    uUIDAdapter.toJson(writer, value_.assignmentId)
    writer.name("date")
    localDateTimeAdapter.toJson(writer, value_.date)
    writer.name("time")
    stringAdapter.toJson(writer, value_.time)
    // Whether a null executor, count or note is written out with its name depends on the writer's
    // serializeNulls setting.
    writer.name("executor")
    nullableStringAdapter.toJson(writer, value_.executor)
    writer.name("count")
    nullableIntAdapter.toJson(writer, value_.count)
    writer.name("note")
    nullableStringAdapter.toJson(writer, value_.note)
    writer.endObject()
  }
}
