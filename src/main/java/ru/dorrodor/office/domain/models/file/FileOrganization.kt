/*
 * IFile model with no owner id field, unlike FileAct and FileFix; only the shared IFile
 * properties.
 */
package ru.dorrodor.office.domain.models.file

import android.net.Uri
import java.util.UUID

data class FileOrganization(
    override val id: UUID,
    override val name: String = "",
    override val description: String?,
    override val size: Int?,
    override val uriPreview: Uri?,
    override val uriData: Uri?,
    override val isSync: Boolean,
): IFile
