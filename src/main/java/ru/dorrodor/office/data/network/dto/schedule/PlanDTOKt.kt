/*
 * Converts a PlanDTO into the domain Plan, filling missing flags with false and missing text with
 * empty strings.
 */
package ru.dorrodor.office.data.network.dto.schedule

import ru.dorrodor.office.domain.models.schedule.plan.Plan
import java.math.BigDecimal
import java.util.UUID

/**
 * id!! throws on a null id, and schId is needed only when scheduleId is null; volume and count
 * throw NumberFormatException on non-numeric text, while actualCount becomes null.
 */
fun PlanDTO.toPlan(schId: UUID?): Plan {
  return Plan(
      id = id!!,
      title = title.orEmpty(),
      scheduleId = scheduleId ?: schId!!,
      serviceId = serviceId,
      contractId = contractId,
      date = date,
      completed = completed ?: false,
      fixDate = fixDate,
      volume = volume?.let { BigDecimal(it) },
      volumeEditable = volumeEditable ?: false,
      unit = unit.orEmpty(),
      count = BigDecimal(count),
      actualCount = actualCount?.toBigDecimalOrNull()
  )
}
