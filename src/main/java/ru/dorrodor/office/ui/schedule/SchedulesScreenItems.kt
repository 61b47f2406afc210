/*
 * Rows for the schedules list: the calendar, a loading spinner, the empty-list text and a divider.
 * Each is an extension on LazyItemScope, so it can only be called inside a lazy list item. Each
 * applies the caller's modifier before its own sizing and padding.
 */
package ru.dorrodor.office.ui.schedule

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import org.threeten.bp.LocalDate
import ru.dorrodor.office.ui.compose.calendar.ExpandableCalendar

/**
 * The calendar row: picking a day filters the list, the title switches week and month.
 */
@Composable
internal fun LazyItemScope.ScheduleEmptyItem(
    s: SchedulesViewModel.ViewState,
    vApplyDate: (LocalDate) -> Unit,
    vOnExpand: () -> Unit,
    modifier: Modifier
) {
    Box(modifier = modifier.fillMaxWidth()) {
        ExpandableCalendar(
            data = s.calendarData,
            onDayClick = vApplyDate,
            onTitleClick = vOnExpand
        )
    }
}

/**
 * A centred spinner in a full-width row; the tag "lo" lets UI tests find it.
 */
@Composable
internal fun LazyItemScope.SchedulesScreenLoadingItem(modifier: Modifier) {
    Box(modifier = modifier.fillMaxWidth().padding(16.dp)) {
        CircularProgressIndicator(
            Modifier
                .align(Alignment.Center)
                .testTag("lo")
        )
    }
}

/**
 * Shows textEmpty from the state as given, centred across the full width.
 */
@Composable
internal fun LazyItemScope.SchedulesScreenTextItem(modifier: Modifier, s: SchedulesViewModel.ViewState) {
    Text(
        text = s.textEmpty,
        modifier = modifier.fillMaxWidth().padding(16.dp),
        textAlign = TextAlign.Center
    )
}

/**
 * A thin divider with 8 dp of space above and below it.
 */
@Composable
internal fun LazyItemScope.SchedulesScreenHeaderItem(modifier: Modifier) {
    HorizontalDivider(modifier = modifier.padding(vertical = 8.dp))
}
