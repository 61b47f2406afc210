/*
 * Connects SearchFragment's view model and nav controller to the SearchScreen composable. On each
 * composition it reads the current UI state and the name and number fields from the view model,
 * then turns each screen callback into either a view-model call or a navigation action. The
 * setPerson and toPerson actions run inside runCatching and log any failure with Timber;
 * openDrawer and navigateBack also run inside runCatching but drop failures silently.
 */
package ru.dorrodor.office.ui.acts.search

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import timber.log.Timber

internal class OnCreateViewContent(
    private val fragment: SearchFragment,
    private val view: ComposeView,
) {
    @Composable
    operator fun invoke() {
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and
        // reading value here ties this composition to the flow, so each new ViewState recomposes
        // the screen.
        val uiState = fragment.viewModel.uiState.collectAsStateWithLifecycle()
        val state = uiState.value
        // These fields are read straight from the view model, not from uiState.
        val lastName = fragment.viewModel.lastName
        val firstName = fragment.viewModel.firstName
        val middleName = fragment.viewModel.middleName
        val number = fragment.viewModel.number
        fragment.SearchScreen(
            state = state,
            lastName = lastName,
            firstName = firstName,
            middleName = middleName,
            number = number,
            setLastName = { fragment.viewModel.applyLastName(it) },
            setFirstName = { fragment.viewModel.applyFirstName(it) },
            setMiddleName = { fragment.viewModel.applyMiddleName(it) },
            setNumber = { fragment.viewModel.applyNumber(it) },
            setBirthday = { fragment.viewModel.setBirthDate(it) },
            loadPersons = { fragment.viewModel.loadPersons() },
            toggle = { fragment.viewModel.toggle() },
            // Hands the picked person back to the previous screen
            setPerson = {
                runCatching {
                    // The write goes to the previous back-stack entry under "person_id" before
                    // popping, so the earlier screen can read it once it resumes; with no previous
                    // entry the safe-call chain skips the write and the pop still runs.
                    fragment.navController.previousBackStackEntry?.savedStateHandle?.set(
                        key = "person_id",
                        value = it
                    )
                    fragment.navController.popBackStack()
                }.onFailure { Timber.e(it.stackTraceToString()) }
            },
            toPerson = { id, fio, birthDate ->
                runCatching {
                    // Id, fio and birth date travel as generated navigation arguments; an
                    // exception from navigate is logged instead of crashing.
                    fragment.navController.navigate(
                        directions = SearchFragmentDirections.actionSearchToPerson(
                            id,
                            fio,
                            birthDate
                        )
                    )
                }.onFailure { Timber.e(it.stackTraceToString()) }
            },
            openDrawer = { runCatching { fragment.globalAction?.openDrawer() } },
            navigateBack = { runCatching { fragment.navController.popBackStack() } }
        )
    }
}
