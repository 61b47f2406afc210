/*
 * Keeps a document's id, its nullable qResultId and its type, read field by field from IDocument.
 */
package ru.dorrodor.office.domain.models.act_common

import java.util.UUID

data class EssentialDocument(
        val id: UUID, val qResultId: UUID?,
        val type: UUID
) {
    constructor(document: IDocument) : this(
            id = document.id,
            qResultId = document.qResultId, type = document.type)
}
