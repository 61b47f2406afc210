/*
 * Renders a text item and, when enabled, a clear button passed to ContentWithIcon as the end icon,
 * so a single entry can be removed.
 */
package ru.dorrodor.office.ui.compose

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import ru.dorrodor.components.compose.ContentWithIcon

@Composable
fun SingleRemoveItem(
    text: String = "",
    enabled : Boolean = true,
    onRemove : () -> Unit = {}
) {
    ContentWithIcon(
        endIcon = {
            if (enabled) {
                IconButton(
                    onClick = { onRemove() }
                ) {
                    // contentDescription is null, so accessibility services get no label for this
                    // button.
                    Icon(Icons.Filled.Clear, contentDescription = null)
                }
            }
        },
        content = {
            Text(
                text = text,
                style = MaterialTheme.typography.bodyLarge,
                fontWeight = if (enabled) FontWeight.Bold else FontWeight.Light
            )
        },
    )
}
