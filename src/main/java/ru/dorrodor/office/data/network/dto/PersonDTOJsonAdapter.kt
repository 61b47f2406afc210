/*
 * Converts PersonDTO to and from JSON with Moshi's streaming reader and writer. Reading matches
 * each key against a fixed options table, so the position of a name in that table decides which
 * local variable receives the value. Unknown keys are skipped, and the DTO is built only after the
 * whole object has been consumed. Writing emits all nine names in a fixed order. The two string
 * adapters are obtained once from the Moshi instance and reused for every call.
 */
package ru.dorrodor.office.data.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PersonDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PersonDTO>() {
  /**
   * selectName returns the index of a name in this list, so the order here must match the branch
   * numbers 0 to 8 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "lastName", "firstName", "middleName", "birthDate", "email", "maritalStatus", "identityCard",
      "address")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "lastName")

  override fun toString(): String = "GeneratedJsonAdapter(PersonDTO)"

  override fun fromJson(reader: JsonReader): PersonDTO {
    var id: String? = null
    var lastName: String? = null
    var firstName: String? = null
    var middleName: String? = null
    var birthDate: String? = null
    var email: String? = null
    var maritalStatus: String? = null
    var identityCard: String? = null
    var address: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // id is the one non-null field: a null result from the adapter stops the read at once with
        // unexpectedNull. If a key repeats, as in {"id":"a","id":"b"}, the later value wins.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> lastName = nullableStringAdapter.fromJson(reader)
        2 -> firstName = nullableStringAdapter.fromJson(reader)
        3 -> middleName = nullableStringAdapter.fromJson(reader)
        4 -> birthDate = nullableStringAdapter.fromJson(reader)
        5 -> email = nullableStringAdapter.fromJson(reader)
        6 -> maritalStatus = nullableStringAdapter.fromJson(reader)
        7 -> identityCard = nullableStringAdapter.fromJson(reader)
        8 -> address = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Both the unmatched name and its whole value must be consumed, or the next hasNext
          // would see the leftover value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing id key leaves the variable null and throws missingProperty here, while an explicit
    // JSON null for id has already failed in the loop.
    return PersonDTO(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        lastName = lastName,
        firstName = firstName,
        middleName = middleName,
        birthDate = birthDate,
        email = email,
        maritalStatus = maritalStatus,
        identityCard = identityCard,
        address = address)
  }

  override fun toJson(writer: JsonWriter, value_: PersonDTO?) {
    if (value_ == null) {
      // Names a null PersonDTO as the caller's error; nullSafe() is the wrapper to use when null
      // output is wanted.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("lastName")
    // Null fields go through the nullable adapter, and whether a name with a null value appears in
    // the output depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.lastName)
    writer.name("firstName")
    nullableStringAdapter.toJson(writer, value_.firstName)
    writer.name("middleName")
    nullableStringAdapter.toJson(writer, value_.middleName)
    writer.name("birthDate")
    nullableStringAdapter.toJson(writer, value_.birthDate)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("maritalStatus")
    nullableStringAdapter.toJson(writer, value_.maritalStatus)
    writer.name("identityCard")
    nullableStringAdapter.toJson(writer, value_.identityCard)
    writer.name("address")
    nullableStringAdapter.toJson(writer, value_.address)
    writer.endObject()
  }
}
