/*
 * Links a plan, a parent fix and a service with a required count, plus an optional contract and
 * optional volumes.
 */
package ru.dorrodor.office.domain.models.fix

import java.math.BigDecimal
import java.util.UUID

data class FixItem(
    val planId: UUID,
    val fixParentId: UUID,
    val serviceId: UUID,
    val contractId: UUID?,
    val volume: BigDecimal?,
    val totalVolume: BigDecimal?,
    val count: BigDecimal
)
