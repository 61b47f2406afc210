/*
 * Renders one tappable row of an act list: the text, marked as required through toAnnotated, sits
 * above a divider, and an optional remove button fills the icon slot of ContentWithIcon. A tap on
 * the row calls onClick, and the button calls onRemove.
 */
package ru.dorrodor.office.ui.acts.act

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ru.dorrodor.components.compose.ContentWithIcon
import ru.dorrodor.components.compose.toAnnotated

@Composable
fun ActListItem(
    modifier: Modifier = Modifier,
    text: String = "",
    isRequired: Boolean = false,
    isDeletable: Boolean = false,
    onClick: () -> Unit = {},
    onRemove: () -> Unit = {},
) {
    ContentWithIcon(
        modifier.clickable(onClick = { onClick() }),
        icon = {
            if (isDeletable) {
                // The button appears only when isDeletable is true; otherwise the icon slot emits
                // nothing.
                IconButton(
                    onClick = { onRemove() },
                    content = deleteIcon
                )
            }
        },
        content = {
            Column {
                Text(
                    text = text.toAnnotated(isRequired),
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = modifier.padding(16.dp)
                )
                // The divider sits in the same column as the text, so every row ends with its own
                // separator line.
                HorizontalDivider()
            }
        }
    )
}
