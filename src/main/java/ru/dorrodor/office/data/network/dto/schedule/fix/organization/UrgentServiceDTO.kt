/*
 * A service entry holding an organization service UUID, a count and optional files, with a Moshi
 * JSON adapter.
 */
package ru.dorrodor.office.data.network.dto.schedule.fix.organization

import com.squareup.moshi.JsonClass
import ru.dorrodor.office.data.network.dto.FileDTO
import java.util.UUID

@JsonClass(generateAdapter = true)
data class UrgentServiceDTO
  (
  val organizationService: UUID,

  val count: Int,

  val files: List<FileDTO>?
)
