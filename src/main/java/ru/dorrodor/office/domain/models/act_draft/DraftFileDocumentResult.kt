/*
 * Holds a file attached to a draft document result as an IFile; toItem turns it into a
 * FileDocumentResult with the same values, keeping the nullable documentId.
 */
package ru.dorrodor.office.domain.models.act_draft

import android.net.Uri
import java.util.UUID
import ru.dorrodor.office.domain.models.act.FileDocumentResult
import ru.dorrodor.office.domain.models.file.IFile

data class DraftFileDocumentResult(
    override val id: UUID,
    val documentId: UUID?,
    override val name: String = "",
    override val description: String?,
    override val uriData: Uri?,
    override val size: Int?,
    override val uriPreview: Uri?,
    override val isSync: Boolean,
) : IFile

/**
 * Passes each field by name and adds no checks, so a null description, size or URI passes through
 * as null.
 */
fun DraftFileDocumentResult.toItem(): FileDocumentResult {
    return FileDocumentResult(
        id = id,
        documentId = documentId,
        name = name,
        description = description,
        uriData = uriData,
        size = size,
        uriPreview = uriPreview,
        isSync = isSync
    )
}
