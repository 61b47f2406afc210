/*
 * Pairs a document with its attached files, which may be null.
 */
package ru.dorrodor.office.domain.models.act_common

import ru.dorrodor.office.domain.models.file.IFile

interface IDocumentWithFiles {
    val document: IDocument
    val files: List<IFile>?
}
