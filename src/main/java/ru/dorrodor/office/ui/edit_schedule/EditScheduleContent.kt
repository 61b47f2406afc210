/*
 * Connects the edit-schedule fragment's view model to a Compose screen. It collects the view
 * model's uiState and passes it to the fragment's EditScheduleScreen extension, together with
 * callbacks that forward each user event to the matching view model method. The back callback pops
 * the fragment's navController. The view model and navController are read from the fragment each
 * time a callback runs, so they are never captured when the composable starts.
 */
package ru.dorrodor.office.ui.edit_schedule

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import ru.dorrodor.office.domain.models.Contract
import ru.dorrodor.office.domain.models.WorkAction
import ru.dorrodor.office.ui.compose.search.SearchData
import timber.log.Timber

class EditScheduleContent(
    private val fragment: EditScheduleFragment,
    private val view: ComposeView
) {

    @Composable
    operator fun invoke() {
        // Collection follows the lifecycle and pauses while the owner is below STARTED. Each newly
        // emitted state recomposes this function with the latest value.
        val uiState by fragment.viewModel.uiState.collectAsStateWithLifecycle()

        // The callback is remembered with the fragment as its key, so every recomposition passes
        // the same lambda instance instead of a new one. It is rebuilt only if a different
        // fragment is supplied.
        val onWorkAction = remember(fragment) {
            { action: WorkAction -> fragment.viewModel.setWorkAction(action) }
        }
        val onShowSearch = remember(fragment) {
            { data: Any -> fragment.viewModel.showSearch(data) }
        }
        val onSearchChange = remember(fragment) {
            { search: SearchData -> fragment.viewModel.setSearch(search) }
        }
        val onDeleteService = remember(fragment) {
            { contract: Contract -> fragment.viewModel.deleteService(contract) }
        }
        val onSave = remember(fragment) {
            { fragment.viewModel.save() }
        }

        // A null date or time is passed unchanged to the view model setter, so clearing a field
        // reaches it as null.
        val onDateChange = remember(fragment) { { date: LocalDate? -> fragment.viewModel.setDate(date) } }
        val onBeginChange = remember(fragment) { { time: LocalTime? -> fragment.viewModel.setBegin(time) } }
        val onEndChange = remember(fragment) { { time: LocalTime? -> fragment.viewModel.setEnd(time) } }

        // Navigation failures are logged instead of crashing the screen
        val onBack: () -> Unit = remember(view, fragment) {
            {
                try {
                    fragment.navController.popBackStack()
                } catch (e: Throwable) {
                    // The full stack trace is logged as a single error-level message string, and
                    // the screen stays where it is.
                    Timber.e(e.stackTraceToString())
                }
            }
        }

        fragment.EditScheduleScreen(
            uiState = uiState,
            onWorkAction = onWorkAction,
            onShowSearch = onShowSearch,
            onSearchChange = onSearchChange,
            onDeleteService = onDeleteService,
            onSave = onSave,
            onDateChange = onDateChange,
            onBeginChange = onBeginChange,
            onEndChange = onEndChange,
            onBack = onBack
        )
    }
}
