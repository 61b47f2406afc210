/*
 * Network shape of a service standard: a required string id and an optional name.
 */
package ru.dorrodor.office.data.network.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServiceStandardDTO(
  val id: String,
  val name: String?
)
