/*
 * Pairs a draft document with its document-result files through IDocumentWithFiles; the file list
 * may be null.
 */
package ru.dorrodor.office.domain.models.act_draft

import ru.dorrodor.office.domain.models.act_common.IDocumentWithFiles

data class DraftDocumentWithFiles(
    override val document: DraftDocument,

    override val files: List<DraftFileDocumentResult>?
): IDocumentWithFiles
