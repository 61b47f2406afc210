/*
 * Holds four boolean settings; a missing value defaults to false, except isPlaningInService, which
 * defaults to true.
 */
package ru.dorrodor.office.domain.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Parameters(
  val isScheduleVisitNeed: Boolean = false,
  val isPlaningInService: Boolean = true,
  val useGeoLocation: Boolean = false,
  val isEnterTotalVolume: Boolean = false
)
