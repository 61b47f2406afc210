/*
 * IFile model whose fixItemParentId is required, unlike FileAct's optional actId, so every
 * instance has a parent.
 */
package ru.dorrodor.office.domain.models.file

import android.net.Uri
import java.util.UUID

data class FileFix(
    override val id: UUID,
    val fixItemParentId: UUID,
    override val name: String = "",
    override val description: String?,
    override val size: Int?,
    override val uriPreview: Uri?,
    override val uriData: Uri?,
    override val isSync: Boolean,
): IFile
