/*
 * Reads and writes UserInfoDTO using snake_case keys such as user_id and family_name. Every
 * property is nullable, so fromJson needs no presence tracking: absent keys, explicit nulls and
 * unknown keys are all tolerated, and the constructor gets whatever was read. Two Moshi adapters
 * serve all ten fields, one for strings and one for UUIDs. toJson writes the ten keys in the order
 * they appear in options.
 */
package ru.dorrodor.office.data.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.UUID

class UserInfoDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserInfoDTO>() {
  /**
   * The when in fromJson relies on these positions, with index 0 for sub through 9 for role, so
   * inserting a key means renumbering the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sub", "user_id", "username",
      "family_name", "given_name", "middle_name", "position", "office", "office_id", "role")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "sub")

  /**
   * Shared by user_id and office_id, the only UUID-typed fields.
   */
  private val nullableUUIDAdapter: JsonAdapter<UUID?> = moshi.adapter(UUID::class.java, emptySet(),
      "userId")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("UserInfoDTO").append(')')
      }

  override fun fromJson(reader: JsonReader): UserInfoDTO {
    var sub: String? = null
    var userId: UUID? = null
    var username: String? = null
    var familyName: String? = null
    var givenName: String? = null
    var middleName: String? = null
    var position: String? = null
    var office: String? = null
    var officeId: UUID? = null
    var role: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, and a key that never appears leaves its
        // variable null.
        0 -> sub = nullableStringAdapter.fromJson(reader)
        1 -> userId = nullableUUIDAdapter.fromJson(reader)
        2 -> username = nullableStringAdapter.fromJson(reader)
        3 -> familyName = nullableStringAdapter.fromJson(reader)
        4 -> givenName = nullableStringAdapter.fromJson(reader)
        5 -> middleName = nullableStringAdapter.fromJson(reader)
        6 -> position = nullableStringAdapter.fromJson(reader)
        7 -> office = nullableStringAdapter.fromJson(reader)
        8 -> officeId = nullableUUIDAdapter.fromJson(reader)
        // role is kept as raw text that toUser later parses with toRoles, so the role object must
        // arrive as a JSON string; a nested object here is rejected by the string adapter.
        9 -> role = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All ten arguments are passed by name, with null for any key that never appeared.
    return UserInfoDTO(
        sub = sub,
        userId = userId,
        username = username,
        familyName = familyName,
        givenName = givenName,
        middleName = middleName,
        position = position,
        office = office,
        officeId = officeId,
        role = role
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserInfoDTO?) {
    // A null DTO is rejected, while null fields inside it are handed to the per-field adapters.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sub")
    nullableStringAdapter.toJson(writer, value_.sub)
    writer.name("user_id")
    nullableUUIDAdapter.toJson(writer, value_.userId)
    writer.name("username")
    nullableStringAdapter.toJson(writer, value_.username)
    writer.name("family_name")
    nullableStringAdapter.toJson(writer, value_.familyName)
    writer.name("given_name")
    nullableStringAdapter.toJson(writer, value_.givenName)
    writer.name("middle_name")
    nullableStringAdapter.toJson(writer, value_.middleName)
    writer.name("position")
    nullableStringAdapter.toJson(writer, value_.position)
    writer.name("office")
    nullableStringAdapter.toJson(writer, value_.office)
    writer.name("office_id")
    nullableUUIDAdapter.toJson(writer, value_.officeId)
    writer.name("role")
    nullableStringAdapter.toJson(writer, value_.role)
    writer.endObject()
  }
}
