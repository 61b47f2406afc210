/*
 * Reads and writes AuthDTO as a JSON object with Moshi. fromJson matches each key against a fixed
 * name table, collects the six strings through one shared nullable adapter and builds the DTO once
 * the object ends, while toJson writes the six keys in the same order. The two methods share only
 * the read-only options table and the string adapter.
 */
package ru.dorrodor.office.data.network.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AuthDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AuthDTO>() {
  /**
   * The order of these names fixes the indexes selectName returns, so it must match the cases 0 to
   * 5 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("resource", "token_type", "access_token",
      "expires_in", "refresh_token", "id_token")

  /**
   * One adapter serves all six properties because each is String?; a JSON null yields null rather
   * than an error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "resource")

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("AuthDTO").append(')')
  }

  override fun fromJson(reader: JsonReader): AuthDTO {
    var resource: String? = null
    var tokenType: String? = null
    var accessToken: String? = null
    var expiresIn: String? = null
    var refreshToken: String? = null
    var idToken: String? = null
    reader.beginObject()
    // A key missing from the input leaves its local at null, and a key seen twice keeps the last
    // value read.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> resource = nullableStringAdapter.fromJson(reader)
        1 -> tokenType = nullableStringAdapter.fromJson(reader)
        2 -> accessToken = nullableStringAdapter.fromJson(reader)
        3 -> expiresIn = nullableStringAdapter.fromJson(reader)
        4 -> refreshToken = nullableStringAdapter.fromJson(reader)
        5 -> idToken = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AuthDTO(
        resource = resource,
        tokenType = tokenType,
        accessToken = accessToken,
        expiresIn = expiresIn,
        refreshToken = refreshToken,
        idToken = idToken
    )
  }

  override fun toJson(writer: JsonWriter, value_: AuthDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("resource")
    nullableStringAdapter.toJson(writer, value_.resource)
    writer.name("token_type")
    nullableStringAdapter.toJson(writer, value_.tokenType)
    writer.name("access_token")
    nullableStringAdapter.toJson(writer, value_.accessToken)
    writer.name("expires_in")
    nullableStringAdapter.toJson(writer, value_.expiresIn)
    writer.name("refresh_token")
    nullableStringAdapter.toJson(writer, value_.refreshToken)
    writer.name("id_token")
    nullableStringAdapter.toJson(writer, value_.idToken)
    writer.endObject()
  }
}
