/*
 * Holds citizen and user ids, a timestamp and an optional list of urgent services, with a Moshi
 * JSON adapter.
 */
package ru.dorrodor.office.data.network.dto.schedule.fix.organization

import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDateTime
import java.util.UUID

@JsonClass(generateAdapter = true)
data class OrganizationServiceFixDTO(
  val citizenId: UUID,
  val userId: UUID,
  val date: LocalDateTime,
  val services: List<UrgentServiceDTO>?,
  )
