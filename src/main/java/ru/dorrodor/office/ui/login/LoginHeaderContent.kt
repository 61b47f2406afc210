/*
 * Draws the single-line user name field of the login form as a lazy-list item. Each edit updates
 * the caller-held text and then reports it to the view model, while the view state's loginError, a
 * string resource id, switches the field into error mode with its message shown beneath.
 */
package ru.dorrodor.office.ui.login

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction

import ru.dorrodor.office.R

/**
 * Renders the login field. Its text lives in loginState, owned by the caller, like the password
 * field's.
 */
internal class LoginHeaderContent(
    private val modifier: Modifier,
    private val state: LoginViewModel.ViewState,
    private val onSetLogin: (String) -> Unit,
    private val loginState: MutableState<String>,
) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The text shown comes from loginState, not the view state; it is written first so the
        // field shows each keystroke at once, then onSetLogin passes it on.
        OutlinedTextField(
            modifier = modifier.fillMaxWidth(),
            value = loginState.value,
            onValueChange = {
                loginState.value = it
                onSetLogin(it)
            },
            label = { Text(stringResource(R.string.user_name)) },
            supportingText = state.loginError?.let { loginError ->
                @Composable {
                    // When loginError is null supportingText is null too, so no message line is
                    // drawn, and isError is false by the same test.
                    Text(
                        text = stringResource(loginError),
                        color = MaterialTheme.colorScheme.error,
                    )
                }
            },
            singleLine = true,
            keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next),
            isError = state.loginError != null,
        )
    }
}
