/*
 * Draws a full-width row with caller content on the left and a switch on the right. The whole row
 * is one selectable element with the Switch role. The caller keeps the state and receives the
 * flipped value on each tap.
 */
package ru.dorrodor.components.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role

/**
 * Строка с содержимым и переключателем.
 * Нажатие по всей строке инвертирует состояние [checked].
 */
@Composable
fun TextAndSwitch(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit = { Text("") },
    checked: Boolean = true,
    tag: String = "",
    onCheckedChange: (Boolean) -> Unit = {},
) {
    // The caller's modifier comes first, so its settings apply before the tag, width and click
    // handling added here.
    val clickModifier = modifier
        .testTag(tag)
        .fillMaxWidth()
        .selectable(
            selected = checked,
            role = Role.Switch,
            onClick = { onCheckedChange(!checked) },
        )
    Row(
        modifier = clickModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        content()
        // The weighted spacer takes all leftover width, which pushes the switch to the row's end.
        Spacer(Modifier.weight(1f))
        // A null callback gives the switch no click handling of its own, so taps reach the row's
        // handler and the switch only shows the state.
        Switch(checked = checked, onCheckedChange = null)
    }
}
