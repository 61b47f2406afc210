/*
 * Shows a date-time field that opens a Material 3 time dialog and reports the chosen hour and
 * minute as a LocalTime. TimePickerField draws DateTimeField, whose click callback sets a saved
 * flag that brings up TimePickerDialog. The dialog wraps everything in a surface and passes title,
 * toggle, content and both callbacks on to TimePickerDialogContent. The dial-or-text choice lives
 * in two saved booleans that the toggle button flips together, and the shared TimePickerState is
 * read only when the user confirms.
 */
package ru.dorrodor.office.ui.compose.pickers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.TimeInput
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.zIndex
import org.threeten.bp.LocalTime

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TimePickerField(
    modifier: Modifier = Modifier,
    title: String = "title",
    onClear: () -> Unit = {},
    label: String = "",
    value: String = "",
    enabled: Boolean = true,
    supportingText: String = "",
    icon: (@Composable () -> Unit)? = null,
    onTimeSelected: (LocalTime) -> Unit = {},
) {
    // Saved with rememberSaveable so an open dialog stays open after a configuration change such
    // as rotation.
    var showTimePicker by rememberSaveable { mutableStateOf(false) }
    val timePickerState = rememberTimePickerState()
    // Starts as true while isInput starts as false, and each toggle sets it to !isInput, so the
    // two always stay opposite; it only drives the toggle icon.
    var showingPicker by rememberSaveable { mutableStateOf(true) }
    var isInput by rememberSaveable { mutableStateOf(false) }
    val configuration = LocalConfiguration.current

    DateTimeField(
        modifier,
        label,
        value,
        enabled,
        supportingText,
        PickerType.Time,
        icon,
        { showTimePicker = true },
        onClear,
    )

    if (showTimePicker) {

        // Confirming builds the time from the picker state, so hour 14 and minute 5 give 14:05
        // before the dialog closes. Cancelling only hides the dialog and never calls
        // onTimeSelected.
        TimePickerDialog(
            title = title,
            onCancel = { showTimePicker = false },
            onConfirm = {
                val time = LocalTime.of(timePickerState.hour, timePickerState.minute)
                onTimeSelected(time)
                showTimePicker = false
            },
            toggle = {
                Box(Modifier.fillMaxSize()) {
                    // The full-size Box lets the button anchor to the bottom-start corner, and
                    // zIndex 5 draws it above the dialog's other content.
                    IconButton(
                        onClick = { isInput = !isInput; showingPicker = !isInput },
                        modifier = Modifier
                            .size(64.dp, 72.dp)
                            .align(Alignment.BottomStart)
                            .zIndex(5f)
                    ) {
                        // Receives showingPicker, which is true while the dial mode is selected.
                        TimePickerFieldIcon(showingPicker)
                    }
                }
            }
        ) {
            // Short screens always get the text input instead of the dial
            if (!isInput && configuration.screenHeightDp > 400) TimePicker(timePickerState) else TimeInput(
                timePickerState
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TimePickerDialog(
    title: String = "Установите время",
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
    toggle: @Composable () -> Unit = {},
    content: @Composable () -> Unit
) {
    // Back presses and taps outside the dialog both go to onCancel. Turning off the platform
    // default width lets the Surface's intrinsic min width and height decide the dialog's size.
    Dialog(onDismissRequest = onCancel, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Surface(
            shape = MaterialTheme.shapes.extraLarge,
            tonalElevation = 6.dp,
            modifier = Modifier
                .width(IntrinsicSize.Min)
                .height(IntrinsicSize.Min)
                .background(
                    shape = MaterialTheme.shapes.extraLarge,
                    color = MaterialTheme.colorScheme.surface,
                )
        ) {

            // The content lambda and both callbacks are passed through unchanged.
            TimePickerDialogContent(toggle, title, content, onCancel, onConfirm)
        }
    }
}
