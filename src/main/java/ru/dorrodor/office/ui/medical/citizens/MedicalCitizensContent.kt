/*
 * Draws the citizens screen in Compose. It feeds the screen the view model's state and turns the
 * screen's callbacks into view model calls, drawer opening and navigation through the fragment's
 * nav controller. Each drawer and navigation callback runs inside runCatching, so a failure is
 * logged through Timber instead of being thrown.
 */
package ru.dorrodor.office.ui.medical.citizens

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ru.dorrodor.office.R
import timber.log.Timber

class MedicalCitizensContent(
    private val fragment: MedicalCitizensFragment,
    private val view: ComposeView,

    ) {
    @Composable
    operator fun invoke() {
        // Collection pauses when the lifecycle falls below started, so state updates are only
        // drawn while the screen is visible.
        val uiState = fragment.viewModel.uiState.collectAsStateWithLifecycle()
        fragment.CitizensScreen(
            state = uiState.value,
            load = { force -> fragment.viewModel.load(force) },
            find = { string -> fragment.viewModel.setFilter(string) },
            choose = { uuid ->
                runCatching {
                    // Navigates to the R.id.medical destination and passes the id as a string
                    // under the key citizenId.
                    fragment.navController.navigate(
                        R.id.medical,
                        bundleOf("citizenId" to uuid.toString())
                    )
                }.onFailure { e -> Timber.e(e.stackTraceToString()) }
            },
            drawer = {
                runCatching {
                    // Does nothing when globalAction is null.
                    fragment.globalAction?.openDrawer()
                }.onFailure { e ->
                    Timber.e(e.stackTraceToString())

                }
            },
            confirm = { uuid ->
                runCatching {
                    // Hand the chosen citizen back to the previous screen
                    fragment.navController.previousBackStackEntry?.savedStateHandle?.set(
                        "medcitizen_id",
                        uuid.toString()
                    )
                    // The id must be set before popping, while the previous entry is still the one
                    // below this screen.
                    fragment.navController.popBackStack()
                }.onFailure { e ->
                    Timber.e(e.stackTraceToString())

                }
            },
            exit = {
                runCatching {
                    fragment.navController.popBackStack()
                }.onFailure { e ->
                    Timber.e(e.stackTraceToString())

                }
            }
        )
    }
}
