/*
 * Shows the offline-mode schedule screen as either a one-item lazy list with a date-range picker
 * or, when isEmpty is true, a centered notice that there is no offline data. The picker displays
 * the preformatted data.textDateRange and reports changes only through setScheduleRange, so the
 * screen keeps no state of its own.
 */
package ru.dorrodor.office.ui.offline_mode

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import org.threeten.bp.LocalDate
import ru.dorrodor.office.R
import ru.dorrodor.office.ui.compose.pickers.DateRangePickerField

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OfflineSchedule(
    modifier: Modifier = Modifier,
    data: OfflineViewModel.ScheduleViewData = OfflineViewModel.ScheduleViewData(),
    setScheduleRange: (LocalDate?, LocalDate?) -> Unit = { _, _ -> },

    dates: SelectableDates = DatePickerDefaults.AllDates,
    yearRange: IntRange = DatePickerDefaults.YearRange,
    enabled  : Boolean = true,
    isEmpty: Boolean = false
) {
    Box(contentAlignment = Alignment.TopStart) {
        // isEmpty alone picks the branch, so data, dates and yearRange have no effect while the
        // notice is shown.
        if(!isEmpty) {
            LazyColumn(
                modifier = modifier
                    .fillMaxSize()
                    .padding(16.dp)
                    .testTag("ls")
            ) {
                /**
                 * Поле для выбора начала и конца интервала планирования
                 */
                item {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = stringResource(id = R.string.plan_schedule),
                            style = MaterialTheme.typography.bodyLarge
                        )

                        val label = stringResource(id = R.string.date)
                        // The range arrives already formatted as text and is shown unchanged, so
                        // it is not parsed or checked here.
                        val checked = data.textDateRange
                        DateRangePickerField(
                            modifier.fillMaxWidth(),
                            label = label,
                            value = checked,
                            enabled = enabled,
                            dates = dates,
                            yearRange = yearRange,
                            onPickerDismissHandler = { setScheduleRange(null, null) },
                            onPickHandler = { start, end ->
                                setScheduleRange(start, end)
                            }
                        )
                    }
                }
            }
        } else {
            // Box aligns TopStart, so the notice sits at the top and is centered only across the
            // width.
            Text(
                text = stringResource(id = R.string.no_offline_data),
                modifier = modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium
            )
        }
    }
}
