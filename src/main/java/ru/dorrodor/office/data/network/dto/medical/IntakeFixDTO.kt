/*
 * Moshi-mapped record of one intake schedule entry, with all seven fields non-null.
 */
package ru.dorrodor.office.data.network.dto.medical

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IntakeFixDTO(
    val time: String,
    val timeOfDayId: Int,
    val dosage: Double,
    val measureId: Int,
    val count: Int,
    val from: String,
    val to: String
)
