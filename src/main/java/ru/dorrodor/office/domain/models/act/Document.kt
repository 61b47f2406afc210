/*
 * Immutable document record implementing IDocument, with a UUID id, a UUID type and a qResultId
 * that may be null.
 */
package ru.dorrodor.office.domain.models.act

import java.util.UUID

import ru.dorrodor.office.domain.models.act_common.IDocument

data class Document(
    override val id: UUID,
    override val qResultId: UUID?,
    override val type: UUID
) : IDocument
