package ru.dorrodor.office.data.network.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.UUID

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
