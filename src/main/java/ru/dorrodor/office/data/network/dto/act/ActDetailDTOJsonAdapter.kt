/*
 * Converts the act detail JSON object to and from ActDetailDTO with Moshi, using one delegate
 * adapter per property type, each resolved once from the given Moshi. fromJson sends each matched
 * name to its delegate and records in a bitmask which defaulted properties it saw. If both
 * questionnaires and files arrived, it calls the constructor directly. Otherwise it uses the
 * reflective defaults constructor, which is cached after first use. toJson writes all six
 * properties in a fixed order.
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
import ru.dorrodor.office.data.network.dto.FileDTO

class ActDetailDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ActDetailDTO>() {
  /**
   * selectName returns the position of a matched name in this list, so this order fixes the
   * branches 0 to 5 in fromJson, and any name not listed gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("committee",
      "result", "serviceForms", "categories", "questionnaires", "files")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "committee")

  private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "serviceForms")

  private val nullableListOfUUIDAdapter: JsonAdapter<List<UUID>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UUID::class.java), emptySet(),
      "categories")

  private val nullableListOfQuestionnaireDTOAdapter: JsonAdapter<List<QuestionnaireDTO>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, QuestionnaireDTO::class.java),
      emptySet(), "questionnaires")

  private val nullableListOfFileDTOAdapter: JsonAdapter<List<FileDTO>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FileDTO::class.java),
      emptySet(), "files")

  /**
   * A volatile field, so a constructor stored by one thread is visible to the others; if two
   * threads race, each one looks it up and stores an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<ActDetailDTO>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ActDetailDTO").append(')') }

  override fun fromJson(reader: JsonReader): ActDetailDTO {
    var committee: String? = null
    var result: String? = null
    var serviceForms: List<Int>? = null
    var categories: List<UUID>? = null
    var questionnaires: List<QuestionnaireDTO>? = null
    var files: List<FileDTO>? = null
    // Every bit starts set, and a set bit tells the defaults constructor to use the declared
    // default for the parameter at that index. Only questionnaires (index 4, bit 0x10) and files
    // (index 5, bit 0x20) are ever cleared, so a key sent with an explicit null still overrides
    // the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> committee = nullableStringAdapter.fromJson(reader)
        1 -> result = nullableStringAdapter.fromJson(reader)
        2 -> serviceForms = nullableListOfIntAdapter.fromJson(reader)
        3 -> categories = nullableListOfUUIDAdapter.fromJson(reader)
        4 -> {
          questionnaires = nullableListOfQuestionnaireDTOAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          files = nullableListOfFileDTOAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffcf is every bit except 0x10 and 0x20, so both keys were present. Example: a body
    // with only committee and files leaves 0x10 set, mask0 is 0xffffffdf, and the branch below
    // fills in the questionnaires default.
    if (mask0 == 0xffffffcf.toInt()) {
      return ActDetailDTO(
        committee = committee,
        result = result,
        serviceForms = serviceForms,
        categories = categories,
        questionnaires = questionnaires,
        files = files
      )
    } else {
      val localConstructor = constructorRef ?:
          ActDetailDTO::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          List::class.java,
          List::class.java,
          List::class.java,
          List::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
      }
      // The defaults constructor ends with the Int mask and a marker parameter, passed as mask0
      // and null.
      return localConstructor.newInstance(
          committee,
          result,
          serviceForms,
          categories,
          questionnaires,
          files,
          mask0,
          null
      )
    }
  }

  /**
   * Throws on a null value instead of writing JSON null, so callers must wrap the adapter with
   * nullSafe; null properties are still handed to the writer.
   */
  override fun toJson(writer: JsonWriter, value_: ActDetailDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("committee")
    nullableStringAdapter.toJson(writer, value_.committee)
    writer.name("result")
    nullableStringAdapter.toJson(writer, value_.result)
    writer.name("serviceForms")
    nullableListOfIntAdapter.toJson(writer, value_.serviceForms)
    writer.name("categories")
    nullableListOfUUIDAdapter.toJson(writer, value_.categories)
    writer.name("questionnaires")
    nullableListOfQuestionnaireDTOAdapter.toJson(writer, value_.questionnaires)
    writer.name("files")
    nullableListOfFileDTOAdapter.toJson(writer, value_.files)
    writer.endObject()
  }
}
