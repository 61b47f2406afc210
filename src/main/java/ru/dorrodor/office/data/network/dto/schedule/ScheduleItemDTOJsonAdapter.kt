/*
 * Converts ScheduleItemDTO to and from a JSON object with Moshi. Each property type gets its
 * adapter from the Moshi instance once, at construction, and properties of the same type share it.
 * fromJson reads keys in any order into nullable locals and skips unknown names. It then builds
 * the DTO and throws when a required field is missing or explicitly null. toJson writes all twelve
 * keys in a fixed order.
 */
package ru.dorrodor.office.data.network.dto.schedule

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.UUID
import org.threeten.bp.LocalDateTime

class ScheduleItemDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ScheduleItemDTO>() {
  /**
   * Names are matched by position: selectName returns the index of the matching string here, so
   * this order must stay in step with the when branches in fromJson (index 3 is workAction, for
   * example).
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "citizenId", "title",
      "workAction", "beginDate", "endDate", "summaryTime", "actualBeginDate", "actualEndDate",
      "actualSummaryTime", "commentId", "isCommentRead")

  private val uuidAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "id")

  /**
   * There is one adapter per type and nullability. The last argument names the first property that
   * uses it; other properties of that type reuse it, so this adapter also reads commentId.
   */
  private val nullableUuidAdapter: JsonAdapter<UUID?> = moshi.adapter(UUID::class.java, emptySet(),
      "citizenId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "workAction")

  private val localDateTimeAdapter: JsonAdapter<LocalDateTime> = moshi.adapter(
      LocalDateTime::class.java, emptySet(), "beginDate")

  private val nullableLocalDateTimeAdapter: JsonAdapter<LocalDateTime?> =
      moshi.adapter(LocalDateTime::class.java, emptySet(), "endDate")

  /**
   * This adapter is built from the boxed Int class rather than the primitive one, so optional
   * counts such as summaryTime and actualSummaryTime can come back as null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.java, emptySet(),
      "summaryTime")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isCommentRead")

  /**
   * Capacity 37 is exactly the length of the result: 21 characters for the prefix, 15 for the
   * class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ScheduleItemDTO").append(')')
  }

  override fun fromJson(reader: JsonReader): ScheduleItemDTO {
    // Every field starts as null so that a key missing from the JSON can be detected after the
    // loop, whatever order the keys arrive in.
    var id: UUID? = null
    var citizenId: UUID? = null
    var title: String? = null
    var workAction: Int? = null
    var beginDate: LocalDateTime? = null
    var endDate: LocalDateTime? = null
    var summaryTime: Int? = null
    var actualBeginDate: LocalDateTime? = null
    var actualEndDate: LocalDateTime? = null
    var actualSummaryTime: Int? = null
    var commentId: UUID? = null
    var isCommentRead: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A required field sent as explicit JSON null fails here at once, with the property name
        // and the reader's path.
        0 -> id = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> citizenId = nullableUuidAdapter.fromJson(reader)
        2 -> title = nullableStringAdapter.fromJson(reader)
        3 -> workAction = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("workAction",
            "workAction", reader)
        4 -> beginDate = localDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("beginDate",
            "beginDate", reader)
        5 -> endDate = nullableLocalDateTimeAdapter.fromJson(reader)
        6 -> summaryTime = nullableIntAdapter.fromJson(reader)
        7 -> actualBeginDate = nullableLocalDateTimeAdapter.fromJson(reader)
        8 -> actualEndDate = nullableLocalDateTimeAdapter.fromJson(reader)
        9 -> actualSummaryTime = nullableIntAdapter.fromJson(reader)
        10 -> commentId = nullableUuidAdapter.fromJson(reader)
        11 -> isCommentRead = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCommentRead",
            "isCommentRead", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required field missing from the object throws missingProperty; an optional one stays null.
    // An object with only id, workAction, beginDate and isCommentRead is therefore enough.
    return ScheduleItemDTO(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        citizenId = citizenId,
        title = title,
        workAction = workAction ?: throw Util.missingProperty("workAction", "workAction", reader),
        beginDate = beginDate ?: throw Util.missingProperty("beginDate", "beginDate", reader),
        endDate = endDate,
        summaryTime = summaryTime,
        actualBeginDate = actualBeginDate,
        actualEndDate = actualEndDate,
        actualSummaryTime = actualSummaryTime,
        commentId = commentId,
        isCommentRead = isCommentRead ?: throw Util.missingProperty("isCommentRead", "isCommentRead",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ScheduleItemDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in a fixed order with nulls passed through; whether a null name/value pair
    // appears in the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    uuidAdapter.toJson(writer, value_.id)
    writer.name("citizenId")
    nullableUuidAdapter.toJson(writer, value_.citizenId)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("workAction")
    intAdapter.toJson(writer, value_.workAction)
    writer.name("beginDate")
    localDateTimeAdapter.toJson(writer, value_.beginDate)
    writer.name("endDate")
    nullableLocalDateTimeAdapter.toJson(writer, value_.endDate)
    writer.name("summaryTime")
    nullableIntAdapter.toJson(writer, value_.summaryTime)
    writer.name("actualBeginDate")
    nullableLocalDateTimeAdapter.toJson(writer, value_.actualBeginDate)
    writer.name("actualEndDate")
    nullableLocalDateTimeAdapter.toJson(writer, value_.actualEndDate)
    writer.name("actualSummaryTime")
    nullableIntAdapter.toJson(writer, value_.actualSummaryTime)
    writer.name("commentId")
    nullableUuidAdapter.toJson(writer, value_.commentId)
    writer.name("isCommentRead")
    booleanAdapter.toJson(writer, value_.isCommentRead)
    writer.endObject()
  }
}
