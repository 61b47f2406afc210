/*
 * Reads and writes AvailableServiceDTO as a JSON object with Moshi. fromJson collects the four
 * fields and records in a bit mask which defaulted ones arrived. It then calls either the plain
 * constructor or the default-argument constructor, which is found by reflection and cached. toJson
 * writes the four keys in a fixed order.
 */
package ru.dorrodor.office.data.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.UUID

class AvailableServiceDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AvailableServiceDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "form", "status")

  private val uUIDAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  @Volatile
  private var constructorRef: Constructor<AvailableServiceDTO>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("AvailableServiceDTO").append(')')
  }

  override fun fromJson(reader: JsonReader): AvailableServiceDTO {
    var id: UUID? = null
    var name: String? = null
    var form: String? = null
    var status: String? = null
    // Bit mask in Kotlin's default-argument form: -1 marks every parameter as defaulted, and bits
    // 2, 4 and 8 are cleared as name, form and status arrive.
    var localState:Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // id has no default, so an explicit JSON null is rejected here and an absent key is
        // rejected after the loop.
        0 -> {
          id = uUIDAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("name", "name", reader)
          localState = localState and 2.inv()
        }
        2 -> {
          form = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("form", "form", reader)
          localState = localState and 4.inv()
        }
        3 -> {
          status = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("status", "status", reader)
          localState = localState and 8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -15 is -1 with bits 2, 4 and 8 cleared, meaning all three defaulted fields were present.
    // Example: if only name arrives, the mask is -1 and ~2 = -3, so the reflective path runs and
    // form and status take their defaults.
    if (localState == -15) {
      if (id == null) throw Util.missingProperty("id", "id", reader)
      return AvailableServiceDTO(
          id = id,
          name = name!!,
          form = form!!,
          status = status!!
      )
    }
    val localConstructor: Constructor<AvailableServiceDTO> = this.constructorRef ?:
        AvailableServiceDTO::class.java.getDeclaredConstructor(UUID::class.java, String::class.java,
        String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    if (id == null) throw Util.missingProperty("id", "id", reader)
    // Missing name, form or status are passed as null and replaced by defaults according to the
    // mask; the trailing null fills the marker parameter.
    return localConstructor.newInstance(id, name, form, status, localState, null)
  }

  override fun toJson(writer: JsonWriter, value_: AvailableServiceDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    uUIDAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("form")
    stringAdapter.toJson(writer, value_.form)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
