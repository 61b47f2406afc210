/*
 * Pairs the read-only DateTimeField with a Material3 date dialog. A click on the field raises a
 * saved flag, and the flag shows the dialog. Confirming converts the picked epoch milliseconds to
 * a LocalDate and hands it to onDateChangeCallback. The field never updates value itself: the
 * caller shows the new date by passing a new string back in. selectableDates limits which days the
 * dialog lets the user pick.
 */
package ru.dorrodor.office.ui.compose.pickers

import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import org.threeten.bp.LocalDate
import ru.dorrodor.utils.datetime.toLocalDate

/**
 * Read-only date field; a tap opens the date dialog and OK reports the picked day. [result]
 * clears the field; [label2] is shown under the field.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DatePickerField(
    modifier: Modifier = Modifier,
    result: () -> Unit = {},
    label: String = "",
    value: String? = "",
    label2: (@Composable () -> Unit)? = null,
    enabled: Boolean = true,
    error: String = "",
    selectableDates: SelectableDates = DatePickerDefaults.AllDates,
    onDateChangeCallback: (LocalDate) -> Unit = {},
) {
    // rememberSaveable keeps the dialog open across configuration changes such as rotation.
    var showDatePicker by rememberSaveable { mutableStateOf(false) }

    // A null value is shown as empty text. The clear action goes straight to result, without
    // touching the dialog flag.
    DateTimeField(
        modifier = modifier,
        label = label,
        value = value ?: "",
        enabled = enabled,
        error = error,
        type = PickerType.Date,
        supportingText = label2,
        onClick = { showDatePicker = true },
        onClear = result,
    )

    if (showDatePicker) {
        // The picker state is created inside the if, so it leaves composition when the dialog
        // closes. Each new opening therefore starts with no day selected.
        val datePickerState = rememberDatePickerState(selectableDates = selectableDates)
        // Back, a tap outside the dialog and Cancel only lower the flag and report no date.
        DatePickerDialog(
            onDismissRequest = { showDatePicker = false },
            confirmButton = {
                // Without a picked day OK only closes the dialog.
                TextButton(
                    onClick = {
                        datePickerState.selectedDateMillis?.let { onDateChangeCallback(it.toLocalDate()) }
                        showDatePicker = false
                    }
                ) { Text(stringResource(android.R.string.ok)) }
            },
            dismissButton = {
                TextButton(onClick = { showDatePicker = false }) {
                    Text(stringResource(android.R.string.cancel))
                }
            }
        ) {
            // The picker uses the state created above, so OK reads whatever day is highlighted
            // here.
            DatePicker(state = datePickerState)
        }
    }
}
