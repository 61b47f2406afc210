/*
 * Holds a file attached to an act draft as an IFile; toItem turns it into a FileAct with the same
 * values, keeping the optional actId.
 */
package ru.dorrodor.office.domain.models.act_draft

import android.net.Uri
import java.util.UUID
import ru.dorrodor.office.domain.models.file.FileAct
import ru.dorrodor.office.domain.models.file.IFile

data class DraftFileAct(
    override val id: UUID,
    val actId: UUID? = null,
    override val name: String = "",
    override val description: String?,
    override val size: Int?,
    override val uriPreview: Uri?,
    override val uriData: Uri?,
    override val isSync: Boolean,
) : IFile

/**
 * Copies all eight fields by name and adds no checks, so a null actId, size or URI stays null in
 * the FileAct.
 */
fun DraftFileAct.toItem(): FileAct {
    return FileAct(
        id = id,
        actId = actId,
        name = name,
        description = description,
        size = size,
        uriPreview = uriPreview,
        uriData = uriData,
        isSync = isSync
    )
}
