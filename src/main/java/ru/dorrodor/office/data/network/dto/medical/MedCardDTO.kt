/*
 * Moshi-mapped medical card: a required UUID id, plus an optional number and optional drug and
 * assignment lists.
 */
package ru.dorrodor.office.data.network.dto.medical

import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class MedCardDTO(
    val id: UUID,
    val number: String?,
    val drugs: List<DrugDTO>?,
    val assignments: List<AssignmentDTO>?
) {
}
