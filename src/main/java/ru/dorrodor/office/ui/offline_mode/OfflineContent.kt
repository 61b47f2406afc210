/*
 * Renders the offline screen from the view model's UI state and wires each screen callback either
 * to a view model method or to a navigation action. Navigation calls are wrapped so that a failure
 * is logged rather than thrown out of the click handler.
 */
package ru.dorrodor.office.ui.offline_mode

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import timber.log.Timber

@Composable
fun OfflineFragment.OfflineContent() {
    // Collection pauses while the lifecycle is below STARTED, and each new state recomposes the
    // screen.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    OfflineScreen(
        state = state,
        onSetScheduleDateRange = viewModel::setScheduleDateRange,
        onSetMedCardDateRange = viewModel::setMedCardDateRange,
        onToggle = viewModel::toggle,
        onRemovePerson = viewModel::removePerson,
        onRemoveMedicalCitizen = viewModel::removeMedicalCitizen,
        onLoadData = viewModel::loadData,
        onSync = viewModel::sync,
        onShowResult = viewModel::showResult,
        onExit = viewModel::exit,
        onSearch = {
            runCatching {
                // runCatching stops a throwing navigate, for example when the current destination
                // has no such action, from crashing the callback.
                navController.navigate(
                    OfflineFragmentDirections.actionOfflineToSearch(
                        true
                    )
                )
            }.onFailure {
                Timber.e(it.stackTraceToString())
            }
        },
        onMedicalCitizens = {
            runCatching {
                // This uses the same guarded navigation as search, passing true to the medical
                // citizens route.
                navController.navigate(
                    OfflineFragmentDirections.actionOfflineToMedicalCitizens(
                        true
                    )
                )
            }.onFailure {
                Timber.e(it.stackTraceToString())
            }
        },
        onOpenDrawer = { globalAction?.openDrawer() },
        onBack = {
            runCatching { navController.popBackStack() }
        }
    )
}
