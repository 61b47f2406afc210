/*
 * Builds the header item of the files section: a title with a button that opens a drop-down of
 * file actions. The shared showFilePopup state links the two, since the button sets it to true and
 * the drop-down's dismiss callback sets it back to false.
 */
package ru.dorrodor.office.ui.acts.edit_act

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ru.dorrodor.office.R
import ru.dorrodor.office.ui.compose.PopupDropDown

internal class FilesHeaderItem(
    private val fragment: EditActFragment,
    private val modifier: Modifier,
    private val showFilePopup: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) = with(fragment) {
        TitleAndButton(
            modifier.padding(horizontal = 16.dp),
            stringResource(R.string.files),
            { PopupDropDown(showFilePopup.value, { showFilePopup.value = false }, { takePhotoHandler() }, { openDocumentPicker() }) },
            { showFilePopup.value = true },
        )
    }
}
