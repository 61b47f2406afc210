/*
 * Describes one file that is linked to a document through documentId, which may be null, while
 * name defaults to an empty string.
 */
package ru.dorrodor.office.domain.models.act

import android.net.Uri
import java.util.UUID
import ru.dorrodor.office.domain.models.file.IFile

data class FileDocumentResult(
    override val id: UUID,
    val documentId: UUID?,
    override val name: String = "",
    override val description: String?,
    override val uriData: Uri?,
    override val size: Int?,
    override val uriPreview: Uri?,
    override val isSync: Boolean
): IFile
