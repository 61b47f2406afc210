package ru.dorrodor.office.ui.acts.edit_act

import android.net.Uri

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable

import java.util.UUID

import ru.dorrodor.office.ui.compose.FilePreview

internal class FilesRowItem(
    private val state: EditActViewModel.ViewState,
    private val setFullImage: (Uri?) -> Unit,
    private val removeFile: (UUID) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        LazyRow {
            // Files not yet synced can be removed. A missing preview falls back to Uri.EMPTY
            // instead of null. Clicking a preview opens the file's data URI, not its preview.
            items(state.files) { file ->
                FilePreview(
                    contentDescription = file.name,
                    fileSize = file.size,
                    uri = file.uriPreview ?: Uri.EMPTY,
                    showRemoveButton = !file.isSync,
                    onClick = { setFullImage(file.uriData) },
                    onRemoveClick = { removeFile(file.id) },
                )
            }
        }
    }
}
