/*
 * A draft document with an id, a type and a nullable qResultId.
 */
package ru.dorrodor.office.domain.models.act_draft

import java.util.UUID

import ru.dorrodor.office.domain.models.act_common.IDocument

data class DraftDocument(
    override val id: UUID,
    override val qResultId: UUID?,
    override val type: UUID
): IDocument
