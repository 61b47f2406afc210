/*
 * Maps the network ActualDrugDTO to the domain ActualDrug field by field; a null intakes list
 * becomes empty, and each intake is converted with the drug name.
 */
package ru.dorrodor.office.data.network.dto.medical

import ru.dorrodor.office.domain.models.medicine.drugs.ActualDrug

fun ActualDrugDTO.toActualDrug(): ActualDrug = ActualDrug(
    id = id,
    medCardDrugId = medCardDrugId,
    date = date,
    drugId = drugId,
    drug = drug,
    storageUnitId = storageUnitId,
    storageUnit = storageUnit,
    formId = formId,
    form = form,
    note = note,
    intakes = intakes?.map { it.toIntake(drug) } ?: emptyList()
)
