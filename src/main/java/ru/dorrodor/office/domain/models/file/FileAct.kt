/*
 * IFile model for files tied to an act; actId is nullable and defaults to null when omitted.
 */
package ru.dorrodor.office.domain.models.file

import android.net.Uri
import java.util.UUID

data class FileAct(
    override val id: UUID,
    val actId: UUID? = null,
    override val name: String = "",
    override val description: String?,
    override val size: Int?,
    override val uriPreview: Uri?,
    override val uriData: Uri?,
    override val isSync: Boolean,
): IFile
