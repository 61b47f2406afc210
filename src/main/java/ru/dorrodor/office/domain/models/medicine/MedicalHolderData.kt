/*
 * Bundles assignment and drug lists, each paired with its actual entries, into one immutable
 * value.
 */
package ru.dorrodor.office.domain.models.medicine

import ru.dorrodor.office.domain.models.medicine.assignment.ActualAssignment
import ru.dorrodor.office.domain.models.medicine.assignment.Assignment
import ru.dorrodor.office.domain.models.medicine.drugs.ActualDrug
import ru.dorrodor.office.domain.models.medicine.drugs.Drug

/**
 * Data class equality compares all four lists element by element, so order counts.
 */
data class MedicalHolderData(
    val assignments: List<Assignment>,
    val actualAssignments: List<ActualAssignment>,
    val drugs: List<Drug>,
    val actualDrugs: List<ActualDrug>
)
