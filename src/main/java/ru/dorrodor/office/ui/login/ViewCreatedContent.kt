/*
 * Binds LoginFragment's view model to its LoginScreen. The uiState is collected with lifecycle
 * awareness and passed in as s. The login and setter callbacks forward to the view model. The
 * trailing lambda pops the fragment's back stack.
 */
package ru.dorrodor.office.ui.login

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import timber.log.Timber

internal class ViewCreatedContent(
    private val fragment: LoginFragment,
    private val view: ComposeView,
) {

    @Composable
    operator fun invoke() {
        // Callbacks are remembered per fragment, so recompositions reuse the same lambda
        // instances.
        fragment.LoginScreen(
            s = fragment.viewModel.uiState.collectAsStateWithLifecycle().collectViewState(),
            vLogin = remember(fragment) {
                { fragment.viewModel.login() }
            },
            vSetLogin = remember(fragment) {
                { login: String -> fragment.viewModel.setLogin(login) }
            },
            vSetPassword = remember(fragment) {
                { password: String -> fragment.viewModel.setPassword(password) }
            },
        ) {
            // runCatching stops a navigation exception from propagating; its stack trace is logged
            // through Timber instead.
            runCatching { fragment.navController.popBackStack() }
                .onFailure { Timber.e(it.stackTraceToString()) }
        }
    }

    private fun State<LoginViewModel.ViewState>.collectViewState() =
        value
}
