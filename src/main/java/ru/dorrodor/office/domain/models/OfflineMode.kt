/*
 * Offline-mode settings serialised by a Moshi-generated adapter, with flags derived from the data
 * showing which offline parts are active.
 */
package ru.dorrodor.office.domain.models

import com.squareup.moshi.JsonClass

import org.threeten.bp.LocalDate

import ru.dorrodor.office.domain.models.citizen.MedicalCitizenItem

@JsonClass(generateAdapter = true)
data class OfflineMode(
    val isActivate: Boolean = false,
    val startDateSchedule: LocalDate? = null,
    val endDateSchedule: LocalDate? = null,
    val persons: List<Person> = listOf(),
    val citizens: List<MedicalCitizenItem> = listOf(),
    val startDateMed: LocalDate? = null,
    val endDateMed: LocalDate? = null
) {
    /**
     * These flags are body properties, so they are computed once at construction and are left out
     * of the data-class equals, hashCode and toString.
     */
    val isActActivated: Boolean = persons.isNotEmpty()

    val isScheduleActivated: Boolean = startDateSchedule != null

    /**
     * Medicine needs citizens and both dates, while schedule needs only a start date.
     */
    val isMedicineActivated: Boolean = citizens.isNotEmpty() && startDateMed != null && endDateMed != null

}
