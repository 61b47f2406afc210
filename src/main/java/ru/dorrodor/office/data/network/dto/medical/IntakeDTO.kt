/*
 * Wire form of one intake; its adapter rejects JSON where id, actualMedCardDrugId, timeOfDayId or
 * measureId is absent or null.
 */
package ru.dorrodor.office.data.network.dto.medical

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IntakeDTO(
    val id: String,
    val actualMedCardDrugId: String,
    val time: String?,
    val timeOfDayId: Int,
    val timeOfDay: String?,
    val dosage: Double?,
    val measureId: Int,
    val measure: String?,
    val count: Int?,
    val from: String?,
    val to: String?
)
