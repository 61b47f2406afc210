/*
 * Holds a drug prescribed to a citizen: its name, form, dosage, measure and periodicity, and its
 * prescription and cancel times, both as date-times and as numeric stamps.
 */
package ru.dorrodor.office.domain.models.medicine.drugs

import java.util.UUID

import org.threeten.bp.LocalDateTime

/**
 * The day filter in DrugWithActual compares against the stamps, not the date-times.
 */
data class Drug(
        val id: UUID,
        val citizenId: UUID,
        val date: Long,
        val drug: String?,
        val form: String?,
        val periodicity: String?,
        val dosage: Double?,
        val measure: String?,
        val prescriptionDate: LocalDateTime,
        val cancelledDate: LocalDateTime?,
        val prescriptionStamp: Long,
        val canceledStamp: Long
)
