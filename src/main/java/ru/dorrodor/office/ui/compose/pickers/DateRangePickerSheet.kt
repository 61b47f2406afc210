/*
 * Fills the available space with a surface painted in the date picker's default container color,
 * so the range picker sheet gets an opaque background. It adds no state of its own: the picker
 * state, the visibility flag and the range callback pass straight through to the body.
 */
package ru.dorrodor.office.ui.compose.pickers

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DateRangePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import org.threeten.bp.LocalDate

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun DateRangePickerSheet(
    modifier: Modifier,
    sPicker: DateRangePickerState,
    vPicker: MutableState<Boolean>,
    setRange: (d1: LocalDate, d2: LocalDate) -> Unit
) {
    // The color comes from the picker defaults, so the area around the picker matches the picker's
    // own background.
    Surface(
        modifier = modifier.fillMaxSize(),
        color = DatePickerDefaults.colors().containerColor
    ) {
        DateRangePickerSheetBody(modifier, sPicker, vPicker, setRange)
    }
}
