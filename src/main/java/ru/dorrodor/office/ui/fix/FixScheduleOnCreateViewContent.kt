/*
 * Connects the fix screen's composable to its view model. The UI state is collected with the
 * lifecycle, and each FixScreen callback forwards to a single view model method. Back, cancel and
 * the diary link go through the fragment's nav controller instead. Navigation exceptions are
 * caught and logged with Timber, so they do not escape the click handler.
 */
package ru.dorrodor.office.ui.fix

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ru.dorrodor.office.R
import timber.log.Timber

/**
 * The fix screen's ComposeView content: the state of the view model, every callback sent to it,
 * and the navigation out of the screen (back, and the diary dialog of a plan).
 */
@Composable
fun FixScheduleFragment.onCreateViewContent(view: ComposeView) {
    // Collection pauses while the lifecycle is below STARTED, so state is only read while the
    // screen is visible.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Shared by the top-bar back action and the cancel button, so both leave the screen the same
    // way.
    val onBack: () -> Unit = {
        runCatching { navController.popBackStack() }
            .onFailure { Timber.e(it.stackTraceToString()) }
    }
    FixScreen(
        state = state,
        onFixClick = { item -> viewModel.saveCurrentItemForFile(item) },
        onFixChange = { item -> viewModel.onChangeList(item) },
        onBackClick = onBack,
        onSaveClick = { viewModel.validateAttachmentsSize() },
        onFullImageClose = { uri -> viewModel.setFullImage(uri) },
        onStartTimeChange = { time -> viewModel.setBegin(time) },
        onEndTimeChange = { time -> viewModel.setEnd(time) },
        onSearchChange = { data -> viewModel.setSearch(data) },
        onAddClick = { viewModel.showSearch() },
        onOrganizationClick = { item -> viewModel.removeOrgItem(item) },
        onCancelClick = onBack,
        onDiaryClick = { planId ->
            runCatching {
                // The plan id goes under the key "id", which EditAssignmentViewModel reads from
                // its SavedStateHandle.
                navController.navigate(R.id.action_fix_schedule_to_edit_assignment, bundleOf("id" to planId))
            }.onFailure { Timber.e(it.stackTraceToString()) }
        },
        onDialogDismiss = { viewModel.hideSaveDialog() },
        onDialogSave = { viewModel.save() },
        onCommentChange = { comment -> viewModel.setComment(comment) }
    )
}
