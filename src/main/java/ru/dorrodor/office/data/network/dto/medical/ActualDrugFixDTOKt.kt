/*
 * Builds the ActualDrugFixDTO from a domain ActualDrug, keeping only the calendar date of date,
 * formatted by toIsoString, and converting each intake.
 */
package ru.dorrodor.office.data.network.dto.medical

import ru.dorrodor.office.domain.models.medicine.drugs.ActualDrug
import ru.dorrodor.utils.datetime.toIsoString

fun ActualDrug.toActualDrugFixDTO(): ActualDrugFixDTO = ActualDrugFixDTO(
    medCardDrugId = medCardDrugId,
    date = date.toLocalDate().toIsoString(),
    drugId = drugId,
    storageUnitId = storageUnitId,
    formId = formId,
    intakes = intakes.map { it.toIntakeFixDTO() }
)
