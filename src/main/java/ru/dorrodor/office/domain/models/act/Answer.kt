/*
 * Immutable answer record keyed by UUIDs of its question and questionnaire type, with text
 * defaulting to empty and a list of document types.
 */
package ru.dorrodor.office.domain.models.act

import java.util.UUID

data class Answer(
    val id: UUID,
    val questionId: UUID,
    val questionnaireTypeId: UUID,
    val type: Int,
    val text: String = "",
    val confirmedByDocument: Boolean,
    val group: Int?,
    val level: Int,
    val documentsTypes: List<DocumentType>
)
