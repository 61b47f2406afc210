/*
 * Lays out two time picker fields side by side for choosing a begin and an end time. Each field
 * forwards a picked LocalTime to its own change callback and its clear action to its own click
 * callback, and both share one enabled flag. Nothing is stored here, so callers must pass picked
 * times back in as the value strings.
 */
package ru.dorrodor.office.ui.compose.pickers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.threeten.bp.LocalTime
import ru.dorrodor.office.R

@Composable
fun TimeRange(
    beginValue: String = "12",
    endValue: String = "13",
    beginPlaceholder: String = "",
    endPlaceholder: String = "",
    enabled: Boolean = true,
    onBeginChange: (LocalTime) -> Unit = {},
    onEndChange: (LocalTime) -> Unit = {},
    onBeginClick: () -> Unit = {},
    onEndClick: () -> Unit = {}
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Both fields take weight 1f and so split the width left after the spacer equally. Each
        // time callback is wrapped in remember keyed on the caller's lambda, so the wrapper is
        // rebuilt only when that lambda changes.
        TimePickerField(
            modifier = Modifier.weight(1f),
            title = stringResource(id = R.string.begin_title),
            onClear = onBeginClick,
            label = stringResource(id = R.string.begin),
            value = beginValue,
            enabled = enabled,
            supportingText = beginPlaceholder,
            onTimeSelected = remember(onBeginChange) { { onBeginChange(it) } }
        )
        // An empty Spacer with 8dp padding on every side leaves a 16dp gap between the fields.
        Spacer(modifier = Modifier.padding(8.dp))
        TimePickerField(
            modifier = Modifier.weight(1f),
            title = stringResource(id = R.string.end_title),
            onClear = onEndClick,
            label = stringResource(id = R.string.end),
            value = endValue,
            enabled = enabled,
            supportingText = endPlaceholder,
            onTimeSelected = remember(onEndChange) { { onEndChange(it) } }
        )
    }
}
