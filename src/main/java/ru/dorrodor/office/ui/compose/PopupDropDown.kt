/*
 * Shows a caller-controlled dropdown menu with two items, each of which fires its own callback.
 */
package ru.dorrodor.office.ui.compose

import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun PopupDropDown(
    expanded: Boolean = false,
    onDismissRequest: () -> Unit = { },
    onTakePhoto: () -> Unit = { },
    onOpenDocument: () -> Unit = { }
) {
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = { onDismissRequest() }
    ) {
        DropdownMenuItem(
            text = {
                Text("\uD83D\uDCF7 Сфотографировать\n   одиночные")
            },
            onClick = {
                onTakePhoto()
                onDismissRequest()
            }
        )

        DropdownMenuItem(
            text = {
                Text("\uD83D\uDCC1 Открыть файл\n   Excel")
            },
            onClick = {
                onOpenDocument()
                onDismissRequest()
            }
        )
    }
}
