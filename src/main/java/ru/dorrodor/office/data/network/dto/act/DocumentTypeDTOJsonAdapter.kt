/*
 * Reads and writes a DocumentTypeDTO as a JSON object with the keys "id" and "name" through Moshi.
 * fromJson walks the object's fields, hands each value to the UUID or nullable String adapter, and
 * records in mask0 whether "name" was present. If it was, the public constructor is called
 * directly. If not, a reflectively found defaults constructor, cached in constructorRef, is called
 * so the class's own default for name applies. A null or missing "id" throws, and toJson emits
 * both properties in a fixed order.
 */
package ru.dorrodor.office.data.network.dto.act

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.UUID

public class DocumentTypeDTOJsonAdapter(moshi: Moshi) : JsonAdapter<DocumentTypeDTO>() {
  /**
   * Index order here matches the when branches: 0 is "id", 1 is "name", and unknown keys give -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

  private val uUIDAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  /**
   * Cached after the first lookup and volatile so other threads see it; a race only repeats the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<DocumentTypeDTO>? = null

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("DocumentTypeDTO").append(')') }

  public override fun fromJson(reader: JsonReader): DocumentTypeDTO {
    var id: UUID? = null
    var name: String? = null
    // A cleared bit marks a defaulted parameter that was present in the JSON
    var mask0 = -1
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

            name = nullableStringAdapter.fromJson(reader)

            // Clears bit 1, the index of name in the constructor, so mask0 goes from -1 to -3.
            mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {

            // Unknown keys are skipped with their values, not rejected.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only -3 means name was read, so no default is needed and the plain constructor suffices.
    if (mask0 == 0xfffffffd.toInt()) {

        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }

        return DocumentTypeDTO(
          id = id,
          name = name
        )
    } else {
      @Suppress("UNCHECKED_CAST") var localConstructor: Constructor<DocumentTypeDTO>? = constructorRef

        run {
            if (localConstructor == null) {

                // The Kotlin defaults constructor takes the parameters plus an Int mask and a
                // marker; each set mask bit makes it use that parameter's default.
                localConstructor = DocumentTypeDTO::class.java.getDeclaredConstructor(UUID::class.java,
                          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = localConstructor

            }
        }

        // id has no default, so it is checked on this path too.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }

        return localConstructor!!.newInstance(
        id,
          name,
          mask0,
          null
        )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: DocumentTypeDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    uUIDAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
