/*
 * Pairs one Document with its file results, and the files list itself may be null.
 */
package ru.dorrodor.office.domain.models.act

import ru.dorrodor.office.domain.models.act_common.IDocumentWithFiles

data class DocumentWithFiles(
    override val document: Document,
    override val files: List<FileDocumentResult>?
) : IDocumentWithFiles
