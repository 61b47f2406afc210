/*
 * Reads and writes AnswerDTO JSON through Moshi delegates resolved once in the constructor; one
 * Int adapter serves both type and level, and one Boolean adapter serves both flags. fromJson
 * throws at once when a non-null property holds JSON null, reads the whole object, and then throws
 * for any required property that never appeared. Only text has a default, tracked by one mask bit.
 * If text is present, the constructor is called directly; if it is absent, the cached reflective
 * defaults constructor is used. toJson writes all eight properties in declaration order.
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

class AnswerDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AnswerDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "text",
      "isRequired", "confirmedByDocument", "group", "level", "documentTypes")

  private val uUIDAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isRequired")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "group")

  private val nullableListOfDocumentTypeDTOAdapter: JsonAdapter<List<DocumentTypeDTO>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DocumentTypeDTO::class.java),
      emptySet(), "documentTypes")

  @Volatile
  private var constructorRef: Constructor<AnswerDTO>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("AnswerDTO").append(')') }

  override fun fromJson(reader: JsonReader): AnswerDTO {
    var id: UUID? = null
    var type: Int? = null
    var text: String? = null
    var isRequired: Boolean? = null
    var confirmedByDocument: Boolean? = null
    var group: Int? = null
    var level: Int? = null
    var documentTypes: List<DocumentTypeDTO>? = null
    // Bit 0x4 stands for text, the third constructor parameter and the only one with a default.
    // The other bits stay set, and the defaults constructor ignores them for parameters that have
    // no default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key holding JSON null for a non-null property fails here through unexpectedNull,
        // before the rest of the object is read; a missing key is caught only after endObject.
        0 -> id = uUIDAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        2 -> {
          text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> isRequired = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isRequired",
            "isRequired", reader)
        4 -> confirmedByDocument = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("confirmedByDocument", "confirmedByDocument", reader)
        // group and documentTypes are nullable and have no default, so an absent key and an
        // explicit null both leave null.
        5 -> group = nullableIntAdapter.fromJson(reader)
        6 -> level = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level", "level",
            reader)
        7 -> documentTypes = nullableListOfDocumentTypeDTOAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equal only when text was read, so the cast of text below cannot fail. Example: an object
    // with id, type 1, both flags and level 0 but no text leaves mask0 at -1 and takes the
    // reflective branch, where the empty-string default is supplied.
    if (mask0 == 0xfffffffb.toInt()) {
      return AnswerDTO(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        text = text as String,
        isRequired = isRequired ?: throw Util.missingProperty("isRequired", "isRequired", reader),
        confirmedByDocument = confirmedByDocument ?:
            throw Util.missingProperty("confirmedByDocument", "confirmedByDocument", reader),
        group = group,
        level = level ?: throw Util.missingProperty("level", "level", reader),
        documentTypes = documentTypes
      )
    } else {
      // Found by the exact synthetic parameter list: the eight properties, with primitive Int for
      // type and level and boxed Int for the nullable group, then the mask and the marker.
      val localConstructor = constructorRef ?:
          AnswerDTO::class.java.getDeclaredConstructor(
          UUID::class.java,
          Int::class.javaPrimitiveType,
          String::class.java,
          Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          Int::class.javaObjectType,
          Int::class.javaPrimitiveType,
          List::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
      }
      // This branch depends only on text being absent, so the required-property checks are
      // repeated here; text goes in as null and is replaced by its default because bit 0x4 is set.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          type ?: throw Util.missingProperty("type", "type", reader),
          text,
          isRequired ?: throw Util.missingProperty("isRequired", "isRequired", reader),
          confirmedByDocument ?: throw Util.missingProperty("confirmedByDocument",
          "confirmedByDocument", reader),
          group,
          level ?: throw Util.missingProperty("level", "level", reader),
          documentTypes,
          mask0,
          null
      )
    }
  }

  /**
   * Throws on a null AnswerDTO; nullable group and documentTypes go through their nullable
   * delegates, which write null rather than skipping the property.
   */
  override fun toJson(writer: JsonWriter, value_: AnswerDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    uUIDAdapter.toJson(writer, value_.id)
    writer.name("type")
    intAdapter.toJson(writer, value_.type)
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("isRequired")
    booleanAdapter.toJson(writer, value_.isRequired)
    writer.name("confirmedByDocument")
    booleanAdapter.toJson(writer, value_.confirmedByDocument)
    writer.name("group")
    nullableIntAdapter.toJson(writer, value_.group)
    writer.name("level")
    intAdapter.toJson(writer, value_.level)
    writer.name("documentTypes")
    nullableListOfDocumentTypeDTOAdapter.toJson(writer, value_.documentTypes)
    writer.endObject()
  }
}
