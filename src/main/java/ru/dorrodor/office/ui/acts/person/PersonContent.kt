/*
 * Collects the view model's UI state in a lifecycle-aware way and passes it to the fragment's
 * PersonScreen with three navigation callbacks. Each callback wraps its NavController call in
 * runCatching and logs any failure through Timber, so a navigation error is logged instead of
 * escaping the click handler.
 */
package ru.dorrodor.office.ui.acts.person

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.ui.platform.ComposeView
import timber.log.Timber

class PersonContent(
    private val fragment: PersonFragment, private val pcs: ComposeView
) {
    @Composable
    fun Content() {
        // The screen recomposes on each uiState emission, and collection pauses while the
        // lifecycle is below STARTED.
        val state by fragment.viewModel.uiState.collectAsStateWithLifecycle()
        fragment.PersonScreen(
            s = state,
            nToAct = { actId, byList ->
                runCatching {
                    // The clicked act id, the byList flag and the current person id are passed as
                    // navigation arguments.
                    fragment.navController.navigate(
                        PersonFragmentDirections.actionPersonToAct(
                            actId,
                            byList,
                            fragment.viewModel.id
                        )
                    )
                }.onFailure {
                    Timber.e(it.stackTraceToString())
                }
            },
            onEdit = {
                runCatching {
                    fragment.navController.navigate(
                        PersonFragmentDirections.actionPersonToEditAct(
                            null,
                            fragment.viewModel.id
                        )
                    )
                }.onFailure {
                    Timber.e(it.stackTraceToString())
                }
            }, onBack = {
                runCatching {
                    fragment.navController.popBackStack()
                }.onFailure {
                    Timber.e(it.stackTraceToString())
                }
            }
        )
    }
}
