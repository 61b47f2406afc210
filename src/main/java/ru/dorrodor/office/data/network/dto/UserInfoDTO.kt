/*
 * Holds user-profile claims read from JSON, all of them optional, and converts them to the domain
 * User, expanding the role string into a map from UUID to integer lists.
 */
package ru.dorrodor.office.data.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.UUID
import org.json.JSONObject
import ru.dorrodor.office.data.utils.getName
import ru.dorrodor.office.domain.models.User

@JsonClass(generateAdapter = true)
data class UserInfoDTO(
  @Json(name = "sub")
  val sub: String?,
  @Json(name = "user_id")
  val userId: UUID?,
  @Json(name = "username")
  val username: String?,
  @Json(name = "family_name")
  val familyName: String?,
  @Json(name = "given_name")
  val givenName: String?,
  @Json(name = "middle_name")
  val middleName: String?,
  @Json(name = "position")
  val position: String?,
  @Json(name = "office")
  val office: String?,
  @Json(name = "office_id")
  val officeId: UUID?,
  @Json(name = "role")
  val role: String?
)

/**
 * Throws IllegalArgumentException when sub is not a UUID string; missing text fields become empty
 * strings, and a null role yields an empty map.
 */
fun UserInfoDTO.toUser() = User(
    sub = UUID.fromString(sub),
    userId = userId,
    username = username.orEmpty(),
    familyName = familyName.orEmpty(),
    givenName = givenName.orEmpty(),
    middleName = middleName.orEmpty(),
    fullName = getName(familyName, givenName, middleName),
    position = position.orEmpty(),
    office = office.orEmpty(),
    officeId = officeId,
    roles = role?.toRoles() ?: emptyMap()
)

/**
 * Expects a JSON object whose keys are UUIDs and whose values are arrays, e.g. {"<uuid>":[1,2]}
 * gives uuid to [1,2]. A non-array value gives an empty list, a non-numeric element gives 0, a
 * non-UUID key gives IllegalArgumentException and malformed JSON gives JSONException.
 */
fun String.toRoles(): Map<UUID, List<Int>> {
    val map = LinkedHashMap<UUID, List<Int>>()
    JSONObject(this).keys().forEach { key ->
        val jsonArray = JSONObject(this).optJSONArray(key)
        val list = ArrayList<Int>()
        jsonArray?.let { for (i in 0 until it.length()) list.add(it.optInt(i)) }
        map[UUID.fromString(key)] = list
    }
    return map
}
