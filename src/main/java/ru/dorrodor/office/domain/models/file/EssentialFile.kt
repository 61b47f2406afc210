/*
 * Flattens any IFile into a plain record, dropping isSync and type-specific owner ids.
 */
package ru.dorrodor.office.domain.models.file

import android.net.Uri
import java.util.UUID

data class EssentialFile(
    val id: UUID,
    val name: String,
    val description: String?,
    val size: Int?,
    val uri: Uri?,
    val data: Uri?
) {
    /**
     * Renames: uriPreview becomes uri, uriData becomes data.
     */
    constructor(file: IFile): this(
        id = file.id,
        name = file.name,
        description = file.description,
        size = file.size,
        uri = file.uriPreview,
        data = file.uriData
    )
}
