package ru.dorrodor.components.compose.buttons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

/**
 * A radio button before its content; a tap on the row reports true.
 */
@Composable
fun RadioButtonAndText(
    modifier: Modifier = Modifier,
    text: String = "",
    content: @Composable () -> Unit = { Text(text) },
    isChecked: Boolean = false,
    onCheckedChange: (Boolean) -> Unit = {},
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .selectable(
                selected = isChecked,
                role = Role.RadioButton,
                onClick = { onCheckedChange(true) },
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(selected = isChecked, onClick = null)
        content()
    }
}
