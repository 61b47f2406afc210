/*
 * Chains two dialogs behind one read-only field using two pieces of saved state. showDatePicker
 * shows the date dialog, and a non-null pickedDate shows the time dialog. Confirming the date
 * stores the day and lowers the flag, so the time dialog appears on the next composition.
 * Confirming the time joins day, hour and minute into a LocalDateTime for onDateTimeChanged and
 * clears pickedDate. Cancelling either dialog reports nothing.
 */
package ru.dorrodor.office.ui.compose.pickers

import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import ru.dorrodor.utils.datetime.toLocalDate

/**
 * Read-only date and time field: a tap opens the date dialog, OK there opens the time dialog, and
 * OK there reports the date with the time. [result] clears the field; [label2] is shown under it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DateTimePicker(
    modifier: Modifier = Modifier,
    result: () -> Unit = {},
    label: String = "",
    value: String? = "",
    label2: (@Composable () -> Unit)? = null,
    enabled: Boolean = true,
    onDateTimeChanged: (LocalDateTime) -> Unit = {},
) {
    // Saved, so an open date dialog survives rotation.
    var showDatePicker by rememberSaveable { mutableStateOf(false) }
    // The day picked in the first dialog, kept while the time dialog is open
    var pickedDate by rememberSaveable { mutableStateOf<LocalDate?>(null) }

    // The clear action goes to result, and a null value is shown as empty text.
    DateTimeField(
        modifier = modifier,
        label = label,
        value = value ?: "",
        enabled = enabled,
        type = PickerType.Date,
        supportingText = label2,
        onClick = { showDatePicker = true },
        onClear = result,
    )

    if (showDatePicker) {
        // No selectableDates is given, so any day can be picked. The state is recreated on each
        // opening, with no day selected.
        val datePickerState = rememberDatePickerState()
        // If OK is pressed with no day selected, pickedDate becomes null and the time dialog does
        // not open.
        DatePickerDialog(
            onDismissRequest = { showDatePicker = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        pickedDate = datePickerState.selectedDateMillis?.toLocalDate()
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
            DatePicker(state = datePickerState)
        }
    }

    // The time dialog stays in composition exactly while pickedDate is set. For example, a day
    // followed by 9 and 30 on the dial yields that day at 09:30 with zero seconds.
    pickedDate?.let { date ->
        val timePickerState = rememberTimePickerState()
        // The field's label becomes the dialog title. Both buttons clear pickedDate, which removes
        // the dialog and its time state.
        TimePickerDialog(
            title = label,
            onCancel = { pickedDate = null },
            onConfirm = {
                onDateTimeChanged(LocalDateTime.of(date, LocalTime.of(timePickerState.hour, timePickerState.minute)))
                pickedDate = null
            }
        ) {
            TimePicker(timePickerState)
        }
    }
}
