/*
 * Renders the medical card screen as a composable function object: it collects the fragment's
 * view-model UI state and passes it, with callbacks, to the screen composable. Each user-action
 * callback forwards straight to one view-model method, so this class holds no screen logic of its
 * own; back navigation pops the fragment's nav controller.
 */
package ru.dorrodor.office.ui.medical.card

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import timber.log.Timber

internal class MedicalCardContent(
    private val fragment: MedicalCardFragment,
    private val view: ComposeView
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Recomposes on every uiState emission; collection pauses while the lifecycle is below
        // STARTED.
        val state by fragment.viewModel.uiState.collectAsStateWithLifecycle()
        // MedCardScreen is called with the fragment as its receiver.
        fragment.MedCardScreen(
            state = state,
            onLoad = { isRefresh, date -> fragment.viewModel.load(isRefresh, date) },
            onChangeMode = { fragment.viewModel.changeMode() },
            onAddDialog = { i -> fragment.viewModel.showAddDialog(i) },
            onTimeOfTake = { t -> fragment.viewModel.setDrugTimeOfTake(t) },
            onTime = { t -> fragment.viewModel.setDrugTime(t) },
            onStorage = { s -> fragment.viewModel.setDrugStorage(s) },
            onName = { s -> fragment.viewModel.setDrugName(s) },
            onCount = { s -> fragment.viewModel.setDrugCount(s) },
            onSaveDrug = { fragment.viewModel.saveDrugHandler() },
            onAssignmentCount = { c -> fragment.viewModel.setAssignmentCount(c) },
            onAssignmentTime = { t -> fragment.viewModel.setAssignmentTime(t) },
            onAssignmentNote = { n -> fragment.viewModel.setAssignmentNote(n) },
            onSaveAssignment = { fragment.viewModel.saveAssignmentHandler() },
            onHideBottom = { fragment.viewModel.hideBottom() },
            onBack = {
                try {
                    // Any throwable from popping the back stack is logged instead of propagated,
                    // so a failed back action does not crash the screen.
                    fragment.navController.popBackStack()
                } catch (err: Throwable) {
                    Timber.e(err.stackTraceToString())
                }
            }

        )
    }
}
