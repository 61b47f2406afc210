/*
 * Converts ServiceDTO to and from JSON objects with the keys id, name and contracts. Each value
 * goes through a Moshi adapter obtained once in the constructor. fromJson reads the keys in any
 * order, skips unknown ones and requires a non-null id. It also records in a bitmask whether name
 * appeared, and that mask chooses between the plain constructor and a reflective call to the
 * default-argument constructor, which is cached after its first lookup. toJson writes all three
 * keys in a fixed order.
 */
package ru.dorrodor.office.data.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.UUID

class ServiceDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ServiceDTO>() {
  /**
   * The position of each name here is the branch number that selectName returns in fromJson, so
   * this list and the when must stay in step.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "contracts")

  private val uUIDAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullableListOfContractDTOAdapter:
      JsonAdapter<List<ContractDTO>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      ContractDTO::class.java), emptySet(), "contracts")

  /**
   * Set on the first use of the reflective path; concurrent first calls may each look the
   * constructor up, and any of those results works.
   */
  @Volatile
  private var constructorRef: Constructor<ServiceDTO>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("ServiceDTO").append(')')
      }

  override fun fromJson(reader: JsonReader): ServiceDTO {
    var id: UUID? = null
    var name: String? = null
    var contracts: List<ContractDTO>? = null
    // Starts with all bits set; bit 1 is cleared only when name is read, e.g. -1 and 0xfffffffd
    // gives 0xfffffffd (-3).
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for id fails here, while an absent id fails later with a
          // missing-property error; a repeated key overwrites the earlier value.
          id = uUIDAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          contracts = nullableListOfContractDTOAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equal only when name was present, so every argument is known and the ordinary constructor
    // suffices.
    return if (mask0 == 0xfffffffd.toInt()) {
      @Suppress("UNCHECKED_CAST")
      ServiceDTO(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name,
        contracts = contracts
      )
    } else {
      // With name absent, bit 1 stays set, which tells the default-argument constructor to use
      // name's declared default instead of the null passed; the trailing null fills the marker
      // parameter.
      val localConstructor: Constructor<ServiceDTO> = this.constructorRef ?:
          ServiceDTO::class.java.getDeclaredConstructor(UUID::class.java, String::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          name,
          contracts,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ServiceDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    uUIDAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("contracts")
    nullableListOfContractDTOAdapter.toJson(writer, value_.contracts)
    writer.endObject()
  }
}
