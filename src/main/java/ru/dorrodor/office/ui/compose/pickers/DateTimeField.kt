/*
 * Shows a chosen date, time or range in a read-only outlined text field and leaves the choosing to
 * the caller. The field watches its own press events, and each completed press drops focus and
 * calls onClick. The caller can use onClick to open a picker and write the result back through
 * value. A clear button calls onClear. A non-blank error takes the place of the supporting text.
 */
package ru.dorrodor.office.ui.compose.pickers

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import ru.dorrodor.office.R

@Composable
fun DateTimeField(
    modifier: Modifier = Modifier,
    label: String = "",
    value: String = "",
    enabled: Boolean = true,
    error: String = "",
    type: PickerType = PickerType.Date,
    supportingText: (@Composable () -> Unit)? = null,
    onClick: () -> Unit = {},
    onClear: () -> Unit = {}
) {

    val  focusRequester = remember { FocusRequester() }
    val  focusManager = LocalFocusManager.current
    // The same source is passed to OutlinedTextField below, so the field's press events reach the
    // collector in the effect.
    val interactionSource = remember { MutableInteractionSource() }
    // The field is read-only; a completed press clears focus and opens the picker instead
    LaunchedEffect(Unit) {
        // Keyed on Unit, this collector starts once and runs until the field leaves composition.
        interactionSource.interactions.collect { interaction ->
            when (interaction) {
                is PressInteraction.Release -> {
                    // Focus is dropped before onClick so the field does not stay shown as focused
                    // after the tap.
                    focusManager.clearFocus()
                    onClick()
                }
            }
        }
    }

    // A whitespace-only error counts as no error, so both isError and the supporting-text choice
    // test isNotBlank.
    OutlinedTextField(
        value = value,
        onValueChange = {},
        modifier = modifier.focusRequester(focusRequester),
        enabled = enabled,
        readOnly = true,
        label = { Text(label, overflow = TextOverflow.Ellipsis, softWrap = false) },
        leadingIcon = {
            Icon(
                painter = painterResource(
                    id = when (type) {
                        // The when is exhaustive over the sealed PickerType, so a new kind needs
                        // its own icon branch here.
                        PickerType.Time -> R.drawable.ic_outline_schedule_24
                        PickerType.Date -> R.drawable.ic_baseline_calendar_today_24
                        PickerType.Range -> R.drawable.baseline_date_range_24
                    }
                ), contentDescription = null
            )
        },
        trailingIcon = {
            if (value.isNotEmpty() && enabled) {
                // The button appears only when there is a value and the field is enabled; an empty
                // value or enabled=false hides it.
                IconButton(onClick = onClear) {
                    Icon(imageVector = Icons.Filled.Close, contentDescription = "Clear")
                }
            }
        },
        supportingText = if (error.isNotBlank()) {
            { Text(error) }
        } else supportingText,
        isError = error.isNotBlank(),
        singleLine = true,
        interactionSource = interactionSource
    )

}
