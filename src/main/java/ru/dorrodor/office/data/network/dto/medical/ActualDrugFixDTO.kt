/*
 * Outgoing shape for an actual drug, in which date is a plain string and intakes is a required,
 * non-null list.
 */
package ru.dorrodor.office.data.network.dto.medical

import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class ActualDrugFixDTO(
    val medCardDrugId: UUID,
    val date: String,
    val drugId: Int,
    val storageUnitId: UUID,
    val formId: UUID,
    val intakes: List<IntakeFixDTO>,
)
