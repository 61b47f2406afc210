/*
 * Connects the fragment's view model to its composable screen. Each composition collects uiState
 * with lifecycle awareness and passes it to fragment.CitizensScreen with four callbacks. The
 * reload and filter callbacks go straight to the view model, the click callback navigates to a
 * citizen's detail by id, and the last opens the drawer. Errors from navigation or the drawer are
 * logged, not rethrown.
 */
package ru.dorrodor.office.ui.citizens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import java.util.UUID

import timber.log.Timber

internal class CitizensContent(
    private val fragment: CitizensFragment,
    private val view: ComposeView
) {
    @Composable
    operator fun invoke() {
        val uiState by fragment.viewModel.uiState.collectAsStateWithLifecycle()
        fragment.CitizensScreen(
            Modifier,
            uiState,
            { reload: Boolean -> fragment.viewModel.loadCitizens(reload) }, { filter: String ->
                fragment.viewModel.setFilter(
                    filter
                )
            },
            { id: UUID ->
                try {
                    fragment.navController.navigate(
                        CitizensFragmentDirections.actionCitizensToCitizen(
                            id
                        )
                    )
                } catch (t: Throwable) {
                    Timber.e(t.stackTraceToString())
                }
            },
            {
                try {
                    // When globalAction is null the safe call does nothing and nothing is logged.
                    fragment.globalAction?.openDrawer()
                } catch (t: Throwable) {
                    Timber.e(t.stackTraceToString())
                }
            }
        )
    }
}
