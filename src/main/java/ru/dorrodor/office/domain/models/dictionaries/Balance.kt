/*
 * Record linking a unit to a drug, form and dosage with its measure; its string form is the unit
 * name, or empty when null.
 */
package ru.dorrodor.office.domain.models.dictionaries

import java.util.UUID

data class Balance (val id: UUID, val unitId: UUID, val unitName: String?, val formId: UUID, val drugId: Int, val dosage: Double?, val dosageMeasureId: Int, val dosageMeasure: String?) {
    override fun toString(): String = unitName ?: ""
}
