/*
 * Draws the login button as a lazy-list item whose enabled and loading looks come from the view
 * state.
 */
package ru.dorrodor.office.ui.login

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import ru.dorrodor.office.R
import ru.dorrodor.office.ui.compose.LoaderButton

internal class LoginButtonContent(
    private val state: LoginViewModel.ViewState,
    private val onLogin: () -> Unit,
) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Enabled only when isValid is true and isLoad is false, so valid input during a load
        // gives a disabled button showing its loader.
        LoaderButton(
            text = stringResource(R.string.login),
            enabled = state.isValid && !state.isLoad,
            isLoad = state.isLoad,
            onClick = onLogin,
        )
    }
}
