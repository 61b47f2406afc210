/*
 * Holds one actual drug entry: UUID ids, an Int drugId, a LocalDateTime, nullable names and note,
 * and an optional list of intakes.
 */
package ru.dorrodor.office.data.network.dto.medical

import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDateTime
import java.util.UUID

@JsonClass(generateAdapter = true)
data class ActualDrugDTO(
    val id: UUID,
    val medCardDrugId: UUID,
    val date: LocalDateTime,
    val drugId: Int,
    val drug: String?,
    val storageUnitId: UUID,
    val storageUnit: String?,
    val formId: UUID,
    val form: String?,
    val note: String?,
    val intakes: List<IntakeDTO>?
)
