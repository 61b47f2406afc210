package ru.dorrodor.office.data.network.dto

import android.content.ContentResolver
import android.net.Uri
import java.util.UUID
import ru.dorrodor.office.data.utils.fromUriToBase64
import ru.dorrodor.office.domain.models.act.FileDocumentResult
import ru.dorrodor.office.domain.models.file.FileAct
import ru.dorrodor.office.domain.models.file.IFile

fun IFile.toFileDTO(contentResolver: ContentResolver): FileDTO? {
    // When fromUriToBase64 yields null, the let block is skipped and the whole function returns
    // null, so callers must handle a file that could not be read.
    return uriPreview.fromUriToBase64(contentResolver)?.let { base64 ->
        FileDTO(
            id = id,
            name = name,
            description = description,
            data = base64,
            size = size,
        )
    }
}

fun FileDTO.toDocumentFile(
    documentId: UUID?,
    uriPreview: Uri,
    uriData: Uri,
): FileDocumentResult {
    return FileDocumentResult(
        id = this.id,
        documentId = documentId,
        name = this.name ?: "",
        description = this.description,
        uriData = uriData,
        size = this.size,
        uriPreview = uriPreview,
        isSync = true,
    )
}

fun FileDTO.toRootFile(
    actId: UUID?,
    uriPreview: Uri,
    uriData: Uri,
): FileAct {
    return FileAct(
        id = this.id,
        actId = actId,
        name = this.name ?: "",
        description = this.description,
        size = this.size,
        uriPreview = uriPreview,
        uriData = uriData,
        isSync = true,
    )
}
