package ru.dorrodor.office.ui.schedule

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/**
 * A new schedule is saved to the server, so the button is hidden in offline mode.
 */
@Composable
internal fun SchedulesFab(state: SchedulesViewModel.ViewState, modifier: Modifier, onClick: () -> Unit) {
    if (!state.isOfflineMode) {
        FloatingActionButton(
            onClick = { onClick() },
            modifier = modifier.testTag("fab")
        ) {
            Icon(Icons.Default.Add, contentDescription = null)
        }
    }
}
