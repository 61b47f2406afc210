/*
 * Converts FileDTO to and from JSON with the keys id, name, description, data and size. Only id is
 * required, and name, description and data accept JSON null. size has a default value in FileDTO,
 * so fromJson records in a bitmask whether size was present. If it was, the constructor is called
 * directly. Otherwise the Kotlin defaults constructor is found by reflection, cached in
 * constructorRef and given the mask so that it fills in the default for size.
 */
package ru.dorrodor.office.data.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.UUID

class FileDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FileDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "description",
      "data", "size")

  private val uUIDAdapter: JsonAdapter<UUID> = moshi.adapter<UUID>(UUID::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "name")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "size")

  /**
   * Volatile, so a constructor cached by one thread is visible to others; it is set once the
   * reflective lookup first succeeds.
   */
  @Volatile
  private var constructorRef: Constructor<FileDTO>? = null

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("FileDTO").append(')') }

  override fun fromJson(reader: JsonReader): FileDTO {
    var id: UUID? = null
    var name: String? = null
    var description: String? = null
    var data: String? = null
    var size: Int? = null
    reader.beginObject()
    // -1 has every bit set, which marks every parameter as "use default"; bit 4 belongs to size,
    // the fifth constructor parameter counting from 0.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = uUIDAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        2 -> description = nullableStringAdapter.fromJson(reader)
        3 -> data = nullableStringAdapter.fromJson(reader)
        4 -> {
          size = nullableIntAdapter.fromJson(reader)
          // Clear the default bit of "size" (bit 4)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffef is -1 with only bit 4 cleared, meaning size was present; for example {"id":"…"}
    // leaves mask0 = -1 and takes the reflective branch.
    if (mask0 == 0xffffffef.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return FileDTO(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          name = name,
          description = description,
          data = data,
          size = size
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<FileDTO> = constructorRef ?:
          FileDTO::class.java.getDeclaredConstructor(UUID::class.java, String::class.java,
              String::class.java, String::class.java, Int::class.javaObjectType,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              constructorRef = it }
      // The lookup signature is FileDTO's five parameter types followed by an int mask and the
      // marker type that Kotlin appends to the defaults constructor. Here the mask tells that
      // constructor which parameters to replace, the final null fills the marker slot, and id is
      // still checked before the call.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          name,
          description,
          data,
          size,
          mask0,
          null
      )
    }
  }

  /**
   * All five keys are always written, and null name, description, data or size go through the
   * nullable adapters as null values.
   */
  override fun toJson(writer: JsonWriter, value_: FileDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    uUIDAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("data")
    nullableStringAdapter.toJson(writer, value_.data)
    writer.name("size")
    nullableIntAdapter.toJson(writer, value_.size)
    writer.endObject()
  }
}
