/*
 * Builds a DraftFileDocumentResult by passing all eight fields by position, so their order must
 * match that constructor.
 */
package ru.dorrodor.office.domain.models.act

import ru.dorrodor.office.domain.models.act_draft.DraftFileDocumentResult

fun FileDocumentResult.toDraft() = DraftFileDocumentResult(
    this.id, this.documentId, this.name, this.description, this.uriData, this.size, this.uriPreview, this.isSync
)
