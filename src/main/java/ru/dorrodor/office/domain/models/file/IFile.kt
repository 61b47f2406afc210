/*
 * Shared file-model contract: UUID identity, name, nullable metadata and URIs, and a sync flag.
 */
package ru.dorrodor.office.domain.models.file

import android.net.Uri
import java.util.UUID

interface IFile {
    val id: UUID
    val name: String
    val description: String?
    val size: Int?
    val uriPreview: Uri?
    val uriData: Uri?
    val isSync: Boolean

    /**
     * Data-class implementers generate these from their fields.
     */
    override fun equals(other: Any?): Boolean

    override fun hashCode(): Int
}
