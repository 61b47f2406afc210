/*
 * Stacks a toolbar above a Material 3 range picker. The picker writes the user's choice into the
 * shared DateRangePickerState, and the confirm button reads it back from there. Both buttons hide
 * the sheet by setting the caller-owned visibility flag to false. Only confirm also converts the
 * chosen start and end millis to LocalDate and passes them to setRange.
 */
package ru.dorrodor.office.ui.compose.pickers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.DateRangePicker
import androidx.compose.material3.DateRangePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.threeten.bp.LocalDate
import ru.dorrodor.utils.datetime.toLocalDate

// Content of the range picker sheet: a toolbar with close / confirm buttons above the picker itself.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun DateRangePickerSheetBody(
    modifier: Modifier,
    sPicker: DateRangePickerState,
    vPicker: MutableState<Boolean>,
    setRange: (d1: LocalDate, d2: LocalDate) -> Unit
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = modifier.fillMaxWidth().padding(start = 12.dp, end = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Closing discards the current selection without calling setRange.
            IconButton(
                onClick = { vPicker.value = false }
            ) {
                Icon(imageVector = Icons.Filled.Close, contentDescription = null)
            }
            TextButton(
                onClick = {
                    val s = sPicker.selectedStartDateMillis
                    val e = sPicker.selectedEndDateMillis

                    if (s != null && e != null) {
                        setRange.invoke(s.toLocalDate(), e.toLocalDate())
                    }
                    vPicker.value = false
                },
                enabled = sPicker.selectedEndDateMillis != null
            ) {
                Text(text = stringResource(android.R.string.ok))
            }
        }
        DateRangePicker(
            state = sPicker,
            modifier = modifier.weight(1f),
            headline = { DateRangePickerSheetPicker(modifier, sPicker) }
        )
    }
}
