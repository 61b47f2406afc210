package ru.dorrodor.office.ui.schedule

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable

/**
 * The picked day as the title and the count of fixed visits under it; the drawer button and the
 * map action.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SchedulesTopBar(
    onMoreClick: () -> Unit,
    state: SchedulesViewModel.ViewState,
    onTodayClick: () -> Unit
) {
    TopAppBar(
        title = {
            Column {
                Text(state.textDate)
                Text(state.dCount, style = MaterialTheme.typography.bodySmall)
            }
        },
        navigationIcon = { SchedulesNavIconContent(onMoreClick) },
        actions = { SchedulesMapActionContent(state, onTodayClick) }
    )
}
