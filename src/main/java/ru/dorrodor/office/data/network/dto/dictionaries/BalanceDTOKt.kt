/*
 * Maps BalanceDTO to the domain Balance, converting id, unitId and formId with toUUID and copying
 * the rest unchanged.
 */
package ru.dorrodor.office.data.network.dto.dictionaries

import ru.dorrodor.office.domain.models.dictionaries.Balance
import ru.dorrodor.utils.toUUID

fun BalanceDTO.toBalance() = Balance(
    id.toUUID(), unitId.toUUID(), unitName, formId.toUUID(),
    drugId, dosage, dosageMeasureId, dosageMeasure
)
