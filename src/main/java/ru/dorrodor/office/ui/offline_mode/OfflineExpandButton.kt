/*
 * Draws the expand/collapse arrow button. It rotates by the angle the caller animates, takes its
 * accessibility label from the expanded flag, and passes clicks to the toggle callback.
 */
package ru.dorrodor.office.ui.offline_mode

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import ru.dorrodor.office.R

@Composable
fun OfflineExpandButton(
    modifier: Modifier,
    vToggle: () -> Unit,
    rotationState: State<Float>,
    state: OfflineViewModel.ViewState
) {
    // Remembered per vToggle, so the click lambda stays the same object across recompositions
    // until the callback changes.
    val onToggle = remember(vToggle) { { vToggle() } }

    IconButton(
        onClick = onToggle,
        modifier = modifier.rotate(rotationState.value)
    ) {
        Icon(
            painterResource(id = R.drawable.baseline_keyboard_arrow_down_24),
            contentDescription = if (state.isExpanded) "Свернуть" else "Развернуть"
        )
    }
}
