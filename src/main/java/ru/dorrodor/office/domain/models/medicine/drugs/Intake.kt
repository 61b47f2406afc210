/*
 * Holds one drug intake entry and exposes it as a four-column row: time-of-day label, drug name
 * and a combined dosage string, with id and sync status shared through the item interface.
 */
package ru.dorrodor.office.domain.models.medicine.drugs

import java.util.UUID

import org.threeten.bp.LocalTime

import ru.dorrodor.office.domain.models.fix.SyncStatus
import ru.dorrodor.office.domain.models.medicine.IFourColumnItem

data class Intake(
	override val id: UUID,
	val drug: String,
	val actualMedCardDrugId: UUID,
	val time: LocalTime?,
	val timeOfDayId: Int,
	val timeOfDay: String?,
	val dosage: Double?,
	val measureId: Int,
	val measure: String?,
	val count: Int?,
	val from: UUID?,
	val to: UUID?,
	override val syncStatus: SyncStatus = SyncStatus.SUCCESS
): IFourColumnItem {
	/**
	 * Shows "-" when no time-of-day label is set.
	 */
	override val firstCol get() = timeOfDay ?: "-"
	override val secondCol get() = drug
	/**
	 * Joins dosage, measure and "/count", skipping null or blank parts; for example, dosage 2.5,
	 * measure "mg" and count 3 give "2.5mg/3", and all nulls give an empty string.
	 */
	override val thirdCol
		get() = "" +
			(if (!dosage?.toString().isNullOrBlank()) dosage.toString() else "") +
			(if (!measure.isNullOrBlank()) measure else "") +
			(if (!count?.toString().isNullOrBlank()) "/${count.toString()}" else "")
}
