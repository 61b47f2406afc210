package ru.dorrodor.office.ui.fix

import android.net.Uri
import androidx.compose.runtime.Composable
import ru.dorrodor.office.domain.models.file.IFile
import ru.dorrodor.office.domain.models.fix.ui.IVFixItem
import ru.dorrodor.office.ui.compose.FilePreview

/**
 * One attached file of an item: a tap opens it full screen, remove hands the item back without it.
 */
@Composable
fun FileListItem(
    uri: IFile,
    item: IVFixItem,
    onUriClick: (Uri?) -> Unit,
    changeFix: (IVFixItem) -> Unit
) {
    FilePreview(
        contentDescription = uri.name,
        fileSize = uri.size,
        uri = uri.uriPreview ?: Uri.EMPTY,
        showRemoveButton = true,
        onClick = { onUriClick(uri.uriData) },
        onRemoveClick = { changeFix(item.setFiles(item.files - uri)) }
    )
}
