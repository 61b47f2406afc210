/*
 * Pairs the read-only DateTimeField in range mode with a full-width dialog holding
 * DateRangePickerSheet. A saved boolean shows the dialog, and the sheet receives that same state
 * object together with the pick handler. By default every date is selectable, and the years run
 * from the current year minus one to the current year plus one, re-read from LocalDate.now() on
 * each call.
 */
package ru.dorrodor.office.ui.compose.pickers

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.rememberDateRangePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import org.threeten.bp.LocalDate

/**
 * Read-only range field; a tap opens the full-screen range sheet, whose OK reports both dates.
 * [onPickerDismissHandler] clears the field.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DateRangePickerField(
    modifier: Modifier = Modifier,
    label: String = "",
    value: String = "",
    enabled: Boolean = true,
    dates: SelectableDates = object : SelectableDates {},
    yearRange: IntRange = LocalDate.now().year - 1..LocalDate.now().year + 1,
    onPickerDismissHandler: () -> Unit = {},
    onPickHandler: (LocalDate, LocalDate) -> Unit = { _, _ -> },
) {
    // This is kept as a state object rather than a delegate, because it is passed whole to the
    // sheet.
    val vPicker = rememberSaveable { mutableStateOf(false) }

    DateTimeField(
        modifier = modifier,
        label = label,
        value = value,
        enabled = enabled,
        type = PickerType.Range,
        onClick = { vPicker.value = true },
        onClear = onPickerDismissHandler,
    )

    if (vPicker.value) {
        // Created only while the dialog is shown, so each opening starts with an empty range
        // limited to yearRange.
        val sPicker = rememberDateRangePickerState(yearRange = yearRange, selectableDates = dates)
        // With usePlatformDefaultWidth false, the sheet can take the full window width instead of
        // the platform dialog width.
        Dialog(
            onDismissRequest = { vPicker.value = false },
            properties = DialogProperties(usePlatformDefaultWidth = false)
        ) {
            DateRangePickerSheet(Modifier, sPicker, vPicker, onPickHandler)
        }
    }
}
