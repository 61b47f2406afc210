/*
 * Shows the currently selected range as a large title that updates as the picker state changes. A
 * Russian prompt takes its place when printPeriod gives nothing.
 */
package ru.dorrodor.office.ui.compose.pickers

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DateRangePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.dorrodor.utils.datetime.printPeriod
import ru.dorrodor.utils.datetime.toLocalDate

/**
 * Headline of the range picker: the chosen start and end dates.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun DateRangePickerSheetPicker(
    modifier: Modifier,
    state: DateRangePickerState,
) {
    // Either end may be null: the start stays null until the first tap and the end until the
    // second. The prompt replaces the text only when printPeriod returns an empty string.
    Text(
        text = printPeriod(
            state.selectedStartDateMillis?.toLocalDate(),
            state.selectedEndDateMillis?.toLocalDate()
        ).ifEmpty { "Выберите период" },
        modifier = modifier.padding(start = 24.dp, end = 12.dp, bottom = 12.dp),
        style = MaterialTheme.typography.titleLarge
    )
}
