/*
 * Renders the offline medical-card settings, either as a scrollable form or, when noData is true,
 * as a single centred message. The form has a header, one removable row per citizen in
 * data.citizens, an add button and a date-range picker. The composable keeps no state of its own:
 * every change goes out through a callback, and the screen only updates when the caller passes a
 * new data. The enabled flag is handed to the remove rows and the picker field.
 */
package ru.dorrodor.office.ui.offline_mode

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlin.ranges.IntRange
import org.threeten.bp.LocalDate
import ru.dorrodor.office.R
import ru.dorrodor.office.domain.models.citizen.MedicalCitizenItem
import ru.dorrodor.office.ui.compose.SingleRemoveItem
import ru.dorrodor.office.ui.compose.pickers.DateRangePickerField

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OfflineMedical(
    modifier: Modifier = Modifier,
    data: OfflineViewModel.MedViewData = OfflineViewModel.MedViewData(),
    onSetMedCardRange: (begin: LocalDate?, endInclusive: LocalDate?) -> Unit = { _, _ -> },
    onDeleteMedCitizen: (MedicalCitizenItem) -> Unit = { },
    onAddMedCitizen: () -> Unit = { },
    dates: SelectableDates = DatePickerDefaults.AllDates,
    yearRange: IntRange = DatePickerDefaults.YearRange,
    enabled: Boolean = true,
    noData: Boolean = false,
) {
    Box {
        // The noData flag replaces the whole form, so no citizen rows or picker are shown while it
        // is true.
        if (!noData) {
            // The caller's modifier is applied here, not to the outer Box.
            LazyColumn(modifier = modifier
                .fillMaxSize()
                .padding(16.dp)
                .testTag("ls")
            ) {
                // Citizens
                item {
                    Text(
                        text = stringResource(R.string.select_removed_citizens),
                        style = MaterialTheme.typography.titleMedium
                    )
                }
                // Each row's remove action captures its own item and passes it to
                // onDeleteMedCitizen. With an empty list, only the header, the add button and the
                // period section appear.
                items(data.citizens) { i ->
                    SingleRemoveItem(
                        text = i.title,
                        enabled = enabled,
                        onRemove = { onDeleteMedCitizen(i) }
                    )
                }
                item {
                    TextButton(
                        onClick = { onAddMedCitizen() },
                    ) {
                        Text("+ Добавить гражданина")
                    }
                }
                // Period
                item {
                    Text(stringResource(R.string.set_period))
                    // Closing the picker without choosing sends (null, null), which clears the
                    // range. A pick sends its start and end dates. The field shows
                    // data.textDateRange, so its text changes only after the caller updates data.
                    DateRangePickerField(
                        modifier.fillMaxWidth(),
                        label = stringResource(R.string.date),
                        value = data.textDateRange,
                        enabled = enabled,
                        dates = dates,
                        yearRange = yearRange,
                        onPickerDismissHandler = { onSetMedCardRange(null, null) },
                        onPickHandler = { start, end -> onSetMedCardRange(start, end) }
                    )
                }
            }
        } else {
            // Shown instead of the list when noData is true. It uses the caller's modifier,
            // widened to full width.
            Text(
                text = stringResource(R.string.no_offline_data),
                modifier = modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium
            )
        }
    }
}
