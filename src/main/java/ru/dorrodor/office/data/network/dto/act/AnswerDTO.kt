/*
 * Carries an answer's wire fields; generateAdapter makes Moshi use AnswerDTOJsonAdapter, and a
 * missing text becomes an empty string.
 */
package ru.dorrodor.office.data.network.dto.act

import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class AnswerDTO(
    val id: UUID,
    val type: Int,
    val text: String = "",
    val isRequired: Boolean,
    val confirmedByDocument: Boolean,
    val group: Int?,
    val level: Int,
    val documentTypes: List<DocumentTypeDTO>?
)
