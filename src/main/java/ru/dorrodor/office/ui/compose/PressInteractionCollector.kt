package ru.dorrodor.office.ui.compose

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows the keyboard on every interaction with the field of [OutlineSearchDropDown]
 * and toggles its menu when a press is released.
 **/
internal class PressInteractionCollector(
    private val keyboardController: SoftwareKeyboardController?,
    private val expanded: MutableState<Boolean>,
) : FlowCollector<Interaction> {
    /**
     * The keyboard is shown for any interaction. Only a Release toggles the menu, so a press that
     * ends in Cancel leaves it open or closed as it was.
     */
    override suspend fun emit(value: Interaction) {
        keyboardController?.show()
        if (value is PressInteraction.Release) {
            expanded.value = !expanded.value
        }
    }
}
