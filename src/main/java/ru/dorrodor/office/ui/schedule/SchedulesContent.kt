package ru.dorrodor.office.ui.schedule

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import java.util.UUID
import timber.log.Timber

/**
 * Connects the fragment's view model and navigation to SchedulesScreen. content gives the
 * ComposeView that hosts the screen.
 */
@Composable
internal fun SchedulesContent(fragment: SchedulesFragment, content: () -> ComposeView) {
    val view = content()
    val uiState by fragment.viewModel.uiState.collectAsStateWithLifecycle()

    val onItemClick = remember(view, fragment) {
        { id: UUID ->
            try {
                // navigate throws when the action is not valid from the current destination.
                fragment.navController.navigate(SchedulesFragmentDirections.actionSchedulesToSchedule(id))
            } catch (t: Throwable) {
                Timber.e(t.stackTraceToString())
            }
        }
    }

    fragment.SchedulesScreen(
        state = uiState,
        onCheckedChange = { isRefresh -> fragment.viewModel.load(isRefresh) },
        onDateSelected = { day -> fragment.viewModel.applyDate(day) },
        onAddClick = { fragment.viewModel.onExpand() },
        onFabClick = { fragment.viewModel.toNewSchedule() },
        onTodayClick = { fragment.viewModel.tryNavigateToMap() },
        onItemClick = onItemClick,
        onMoreClick = { fragment.globalAction?.openDrawer() }
    )
}
