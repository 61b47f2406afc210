/*
 * Holds one balance record as received over the network, with unit name, dosage and dosage measure
 * optional.
 */
package ru.dorrodor.office.data.network.dto.dictionaries

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BalanceDTO(
    val id: String, val unitId: String,
    val unitName: String?, val formId: String,
    val drugId: Int, val dosage: Double?,
    val dosageMeasureId: Int, val dosageMeasure: String?
)
