/*
 * Draws the password input as a lazy-list item with a show/hide toggle and an error line. Each
 * keystroke is first written to the shared passwordState and then sent up through onSetPassword.
 * The field displays passwordState, not the view state. passwordVisibleState drives both the
 * trailing icon and whether characters are masked. When state.passwordError is non-null, it
 * supplies the supporting text and also marks the field as an error.
 */
package ru.dorrodor.office.ui.login

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation

import ru.dorrodor.office.R

internal class PasswordFieldContent(
    private val modifier: Modifier,
    private val state: LoginViewModel.ViewState,
    private val onSetPassword: (String) -> Unit,
    private val passwordState: MutableState<String>,
    private val passwordVisibleState: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        val passwordFieldModifier = modifier.fillMaxWidth()
        OutlinedTextField(
            modifier = passwordFieldModifier,
            value = passwordState.value,
            onValueChange = { onPasswordChanged(onSetPassword, passwordState, it) },
            label = { Text(stringResource(R.string.password)) },
            trailingIcon = {
                IconButton(
                    onClick = {
                        passwordVisibleState.value = !passwordVisibleState.value
                    },
                ) {
                    // The icon is the opposite of the current mode: VisibilityOff while the
                    // password is shown, Visibility while it is masked.
                    val trailingIconVector = if (passwordVisibleState.value) {
                        Icons.Filled.VisibilityOff
                    } else {
                        Icons.Filled.Visibility
                    }
                    Icon(
                        trailingIconVector,
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.onSurface,
                    )
                }
            },
            supportingText = state.passwordError?.let { passwordError ->
                @Composable {
                    // passwordError holds a string resource id. When it is null, supportingText is
                    // null and the field gets no supporting slot.
                    Text(
                        text = stringResource(passwordError),
                        color = MaterialTheme.colorScheme.error,
                    )
                }
            },
            visualTransformation = if (passwordVisibleState.value) {
                // Plain text only while the toggle is on; otherwise PasswordVisualTransformation
                // masks each character.
                VisualTransformation.None
            } else {
                PasswordVisualTransformation()
            },
            keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
            isError = state.passwordError != null,
        )
    }

    private fun onPasswordChanged(
        onSetPassword: (String) -> Unit,
        passwordState: MutableState<String>,
        password: String
    ) {
        // Local state is set before the caller is told, so the field shows the keystroke even if
        // the view state updates later.
        passwordState.value = password
        onSetPassword(password)
    }
}
