/*
 * Converts QuestionDTO to and from JSON objects with Moshi. fromJson reads fields in any order and
 * dispatches on each key's index in options to an adapter for that value type. Unknown keys are
 * skipped. id, type and isRequired must be present and non-null, while the other fields accept
 * null or absence. Only "text" has a default, so its presence is tracked in mask0. When "text" was
 * read, the primary constructor is used; otherwise a cached reflective defaults constructor fills
 * it in. toJson emits all nine properties in a fixed order.
 */
package ru.dorrodor.office.data.network.dto.act

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.UUID

public class QuestionDTOJsonAdapter(moshi: Moshi) : JsonAdapter<QuestionDTO>() {
  /**
   * Positions 0 to 8 here are the when branch numbers in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "text", "type",
      "isRequired", "sectionId", "sectionName", "parentSectionId", "parentSectionName", "answers")

  private val uUIDAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "id")

  /**
   * Shared by text, sectionName and parentSectionName; nullableUUIDAdapter is likewise shared by
   * both section ids.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "text")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "type")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isRequired")

  private val nullableUUIDAdapter: JsonAdapter<UUID?> = moshi.adapter(UUID::class.java, emptySet(),
      "sectionId")

  /**
   * The parameterized List<AnswerDTO> type makes Moshi read each element with the AnswerDTO
   * adapter.
   */
  private val nullableListOfAnswerDTOAdapter: JsonAdapter<List<AnswerDTO>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AnswerDTO::class.java),
      emptySet(), "answers")

  /**
   * Holds the reflective defaults constructor after its first lookup; volatile so a lookup on one
   * thread is visible to others.
   */
  @Volatile
  private var constructorRef: Constructor<QuestionDTO>? = null

  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("QuestionDTO").append(')') }

  public override fun fromJson(reader: JsonReader): QuestionDTO {
    // A cleared bit marks a defaulted parameter that was present in the JSON
    var mask0 = -1
    var id: UUID? = null
    var text: String? = null
    // Boxed and nullable so an absent key can be told apart from a read value.
    var type: Int? = null
    var isRequired: Boolean? = null
    var sectionId: UUID? = null
    var sectionName: String? = null
    var parentSectionId: UUID? = null
    var parentSectionName: String? = null
    var answers: List<AnswerDTO>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            id = uUIDAdapter.fromJson(reader)
            if (id == null) {
                throw Util.unexpectedNull("id", "id", reader)
            }
        }
        1 -> {

            text = nullableStringAdapter.fromJson(reader)

            // Bit 1 is text's position in the constructor: clearing it turns -1 into -3.
            mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
            type = intAdapter.fromJson(reader)
            if (type == null) {
                throw Util.unexpectedNull("type", "type", reader)
            }
        }
        3 -> {
            isRequired = booleanAdapter.fromJson(reader)
            if (isRequired == null) {
                throw Util.unexpectedNull("isRequired", "isRequired", reader)
            }
        }
        // JSON null and an absent key both leave these optional fields null.
        4 ->
            sectionId = nullableUUIDAdapter.fromJson(reader)
        5 ->

            sectionName = nullableStringAdapter.fromJson(reader)

        6 ->
            parentSectionId = nullableUUIDAdapter.fromJson(reader)
        7 ->

            parentSectionName = nullableStringAdapter.fromJson(reader)

        8 ->
            answers = nullableListOfAnswerDTOAdapter.fromJson(reader)
        -1 -> {

            // Extra server fields are dropped so new keys do not break parsing.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -3 means text was present, so every argument is known and no default is needed.
    if (mask0 == 0xfffffffd.toInt()) {

        // Required fields are checked only after the whole object is consumed, and a missing field
        // is reported with the reader's path.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }

        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        }

        if (isRequired == null) {
            throw Util.missingProperty("isRequired", "isRequired", reader)
        }

        return QuestionDTO(
          id = id,
          text = text,
          type = type,
          isRequired = isRequired,
          sectionId = sectionId,
          sectionName = sectionName,
          parentSectionId = parentSectionId,
          parentSectionName = parentSectionName,
          answers = answers
        )
    } else {
      @Suppress("UNCHECKED_CAST") var localConstructor: Constructor<QuestionDTO>? = constructorRef

        run {
            if (localConstructor == null) {

                // Signature is the nine properties, then the Int mask, then the marker type,
                // matching the generated defaults constructor.
                localConstructor = QuestionDTO::class.java.getDeclaredConstructor(UUID::class.java,
                          String::class.java, Int::class.javaPrimitiveType,
                          Boolean::class.javaPrimitiveType, UUID::class.java, String::class.java,
                          UUID::class.java, String::class.java, List::class.java,
                          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = localConstructor

            }
        }

        // The same required checks repeat on this path because the defaults constructor cannot
        // supply id, type or isRequired.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }

        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        }

        if (isRequired == null) {
            throw Util.missingProperty("isRequired", "isRequired", reader)
        }

        // Example: JSON without "text" leaves mask0 at -1, so text becomes the default empty
        // string, whereas "text": null gives -3 and keeps null.
        return localConstructor!!.newInstance(
        id,
          text,
          type,
          isRequired,
          sectionId,
          sectionName,
          parentSectionId,
          parentSectionName,
          answers,
          mask0,
          null
        )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: QuestionDTO?) {
    // Null values are rejected here; callers needing them wrap the adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    uUIDAdapter.toJson(writer, value_.id)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.name("type")
    intAdapter.toJson(writer, value_.type)
    writer.name("isRequired")
    booleanAdapter.toJson(writer, value_.isRequired)
    writer.name("sectionId")
    nullableUUIDAdapter.toJson(writer, value_.sectionId)
    writer.name("sectionName")
    nullableStringAdapter.toJson(writer, value_.sectionName)
    writer.name("parentSectionId")
    nullableUUIDAdapter.toJson(writer, value_.parentSectionId)
    writer.name("parentSectionName")
    nullableStringAdapter.toJson(writer, value_.parentSectionName)
    writer.name("answers")
    nullableListOfAnswerDTOAdapter.toJson(writer, value_.answers)
    writer.endObject()
  }
}
