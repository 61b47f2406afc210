/*
 * Converts AssignmentResultsDTO to and from JSON through Moshi's streaming reader and writer. The
 * constructor resolves one delegate adapter per value type from the Moshi instance, and both
 * fromJson and toJson send each field to its matching delegate. Reading matches keys against a
 * prebuilt options table and collects the values into locals. It then builds the object after the
 * closing brace, rejecting any required string that is absent or null.
 */
package ru.dorrodor.office.data.network.dto.schedule.diary

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Generated JSON adapter of [AssignmentResultsDTO].
 */
public class AssignmentResultsDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AssignmentResultsDTO>() {
  /**
   * Key order here fixes the indices that selectName returns, so the branches in fromJson must
   * stay in this same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("assignmentId", "time", "date",
      "executorId", "note", "attributes")

  /**
   * A single delegate serves all four required string fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "assignmentId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "note")

  /**
   * The parameterized List type lets Moshi convert each list element as an AttrResultDTO.
   */
  private val nullableListOfAttrResultDTOAdapter:
      JsonAdapter<List<AttrResultDTO>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      AttrResultDTO::class.java), emptySet(), "attributes")

  /**
   * Capacity 42 equals the length of the produced text, which is 21 + 20 + 1 characters.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("AssignmentResultsDTO").append(')') }
  public override fun fromJson(reader: JsonReader): AssignmentResultsDTO {
    // A null local means the key has not been seen yet; a repeated key simply overwrites the
    // earlier value.
    var assignmentId: String? = null
    var time: String? = null
    var date: String? = null
    var executorId: String? = null
    var note: String? = null
    var attributes: List<AttrResultDTO>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required string fails at once rather than being treated as
        // missing.
        0 -> assignmentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assignmentId",
            "assignmentId", reader)
        1 -> time = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time", reader)
        2 -> date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date", reader)
        3 -> executorId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("executorId",
            "executorId", reader)
        // Note and attributes accept null, and they stay null when their key is absent.
        4 -> note = nullableStringAdapter.fromJson(reader)
        5 -> attributes = nullableListOfAttrResultDTOAdapter.fromJson(reader)
        -1 -> {
          // Unknown keys give -1. Both the name and the value must be consumed so the reader lands
          // on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any required field still null here never appeared in the object, which raises a
    // missing-property error.
    return AssignmentResultsDTO(
        assignmentId = assignmentId ?: throw Util.missingProperty("assignmentId", "assignmentId", reader),
        time = time ?: throw Util.missingProperty("time", "time", reader),
        date = date ?: throw Util.missingProperty("date", "date", reader),
        executorId = executorId ?: throw Util.missingProperty("executorId", "executorId", reader),
        note = note,
        attributes = attributes
    )
  }

  /**
   * Always emits every key in declaration order, passing null note or attributes to the nullable
   * delegates.
   */
  public override fun toJson(writer: JsonWriter, value_: AssignmentResultsDTO?) {
    // A null top-level value throws, so callers that need null output must wrap the adapter with
    // nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("assignmentId")
    stringAdapter.toJson(writer, value_.assignmentId)
    writer.name("time")
    stringAdapter.toJson(writer, value_.time)
    writer.name("date")
    stringAdapter.toJson(writer, value_.date)
    writer.name("executorId")
    stringAdapter.toJson(writer, value_.executorId)
    writer.name("note")
    nullableStringAdapter.toJson(writer, value_.note)
    writer.name("attributes")
    nullableListOfAttrResultDTOAdapter.toJson(writer, value_.attributes)
    writer.endObject()
  }
}
