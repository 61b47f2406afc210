/*
 * Builds the map screen's bottom sheet content from the schedules view state as a centered column,
 * padded clear of the navigation bar. The title and the address are each shown only when their
 * text is not blank. The route button hands control back to the caller through vRedirectToMapApp.
 * A launched effect keyed on showBottom opens the sheet through expandBottomSheet.
 */
package ru.dorrodor.office.ui.map

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ru.dorrodor.office.ui.schedule.SchedulesViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ColumnScope.MapScreenBottomSheetContent(
    modifier: Modifier,
    state: SchedulesViewModel.ViewState,
    vRedirectToMapApp: () -> Unit,
    bState: BottomSheetScaffoldState
) {
    Column(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .windowInsetsPadding(WindowInsets.navigationBars),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        if (state.dTextMapTitle.isNotBlank())
            Text(
                text = state.dTextMapTitle,
                style = MaterialTheme.typography.headlineMedium,
                textAlign = TextAlign.Center
            )
        // The route button sits inside this check, so a blank address hides both the address and
        // the button, while a non-blank title still shows.
        if (state.dAddress.isNotBlank()) {
            Text(
                text = state.dAddress,
                style = MaterialTheme.typography.bodyMedium,
                textAlign = TextAlign.Center
            )
            Button(vRedirectToMapApp) { Text(text = "Проложить маршрут") }
        }
        // The effect runs on first composition and again whenever showBottom changes, expanding
        // the sheet whichever value it takes. A change that arrives mid-animation cancels the
        // running expand and starts a new one.
        LaunchedEffect(state.showBottom) {
            expandBottomSheet(bState)
        }
    }
}
