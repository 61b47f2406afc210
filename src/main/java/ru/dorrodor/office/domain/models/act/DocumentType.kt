package ru.dorrodor.office.domain.models.act

import java.util.UUID

/**
 * A kind of document an answer may be confirmed by; stored as JSON in answer.documentsTypes.
 */
data class DocumentType(
    val id: UUID,
    val name: String
)
