package ru.dorrodor.components.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

/**
 * A check box before its content; a tap anywhere on the row flips [isChecked].
 */
@Composable
fun CheckBoxAndText(
    modifier: Modifier = Modifier,
    text: String = "",
    content: @Composable () -> Unit = { Text(text) },
    isChecked: Boolean = false,
    onCheckedChange: (Boolean) -> Unit = {},
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .toggleable(
                value = isChecked,
                role = Role.Checkbox,
                onValueChange = { onCheckedChange(it) },
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null callback leaves the taps to the row, so one tap toggles once.
        Checkbox(checked = isChecked, onCheckedChange = null)
        content()
    }
}
