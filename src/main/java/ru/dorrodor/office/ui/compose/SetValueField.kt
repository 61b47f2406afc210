/*
 * Turns presses on any content into an action call. The content receives a shared interaction
 * source, and an effect launched once watches that source for press releases.
 */
package ru.dorrodor.office.ui.compose

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState

@Composable
fun SetValueField(
    action : ()->Unit = {},
    content: @Composable (MutableInteractionSource) -> Unit = {}
) {
    val source = remember { MutableInteractionSource() }
    // Holds the latest action, so the effect started once still calls the current lambda after
    // recomposition instead of the first one captured.
    val currentAction = rememberUpdatedState(action)

    // Runs the action each time a press on the content is released
    LaunchedEffect(Unit) {
        source.interactions.collect() {
            if (it is PressInteraction.Release)
                currentAction.value()
        }
    }
    content(source)
}
