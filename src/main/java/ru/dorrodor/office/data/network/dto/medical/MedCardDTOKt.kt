/*
 * Flattens a list of medical cards for one citizen into a single MedicalHolderData made of four
 * lists. Assignments and drugs are converted with the citizen id and date, and each one's nested
 * actual entries are collected next to it, in card order.
 */
package ru.dorrodor.office.data.network.dto.medical

import java.util.UUID
import ru.dorrodor.office.domain.models.medicine.MedicalHolderData
import ru.dorrodor.office.domain.models.medicine.assignment.ActualAssignment
import ru.dorrodor.office.domain.models.medicine.assignment.Assignment
import ru.dorrodor.office.domain.models.medicine.drugs.ActualDrug
import ru.dorrodor.office.domain.models.medicine.drugs.Drug

fun List<MedCardDTO>.toMedicalHolderData(citizenId: UUID, date: Long): MedicalHolderData {
    val allAssignments: MutableList<Assignment> = mutableListOf()
    val allActualAssignments: MutableList<ActualAssignment> = mutableListOf()
    val allDrugs: MutableList<Drug> = mutableListOf()
    val allActualDrugs: MutableList<ActualDrug> = mutableListOf()
    // An empty input yields four empty lists, and a card whose drugs or assignments are null adds
    // nothing to those lists.
    for (medCard in this) {
        medCard.assignments?.forEach { aDTO ->
            allAssignments += aDTO.toAssignment(citizenId, date)
            aDTO.actuals?.forEach { allActualAssignments += it.toActualAssignment() }
        }
        medCard.drugs?.forEach { drugDto ->
            allDrugs += drugDto.toDrug(citizenId, date)
            drugDto.actuals?.forEach {
                allActualDrugs += it.toActualDrug()
            }
        }
    }
    return MedicalHolderData(
        allAssignments, allActualAssignments, allDrugs, allActualDrugs
    )
}
