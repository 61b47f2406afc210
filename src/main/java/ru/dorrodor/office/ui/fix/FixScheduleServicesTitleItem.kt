/*
 * Draws the schedule-services heading as one lazy-list item: a full-width, centred headline-medium
 * text taken from a string resource.
 */
package ru.dorrodor.office.ui.fix

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.dorrodor.office.R

class FixScheduleServicesTitleItem(
    private val modifier: Modifier,
) {

    @Composable
    fun LazyItemScope.Content() {

        // The caller's modifier comes first, with fillMaxWidth and 16dp padding chained after it,
        // so padding and sizing the caller passes in wrap outside this item's own.
        Text(
            text = stringResource(id = R.string.schedule_services),
            modifier = modifier
                .fillMaxWidth()
                .padding(16.dp),
            style = MaterialTheme.typography.headlineMedium,
            textAlign = TextAlign.Center
        )

    }

}
