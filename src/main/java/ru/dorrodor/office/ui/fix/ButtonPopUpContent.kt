package ru.dorrodor.office.ui.fix

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import ru.dorrodor.office.domain.models.fix.ui.IVFixItem

/**
 * The result menu of an item: a photo from the camera or picked files. The item is handed to
 * changeFix first, so the picked files attach to it; the menu then closes.
 */
@Composable
fun ButtonPopUpContent(
    changeFix: (IVFixItem) -> Unit,
    item: IVFixItem,
    fragment: FixScheduleFragment,
    showMenu: MutableState<Boolean>
) {
    DropdownMenuItem(
        text = { Text("Сделать фото") },
        onClick = {
            changeFix(item)
            fragment.takePhotoHandler()
            showMenu.value = false
        }
    )
    DropdownMenuItem(
        text = { Text("Выбрать файл") },
        onClick = {
            changeFix(item)
            fragment.openDocumentPicker()
            showMenu.value = false
        }
    )
}
