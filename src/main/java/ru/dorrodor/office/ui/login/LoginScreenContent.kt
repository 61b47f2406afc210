/*
 * Builds the login screen as a padded, centred lazy column of three items: a header given the
 * login state, the password field and the login button. Text for both fields lives in local
 * Compose state seeded from the view state, and edits also flow up through onSetLogin and
 * onSetPassword. The password visibility flag is created here and shared with the password field.
 */
package ru.dorrodor.office.ui.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

@Composable
internal fun LoginScreenContent(
    modifier: Modifier,
    state: LoginViewModel.ViewState,
    onSetLogin: (String) -> Unit,
    onSetPassword: (String) -> Unit,
    onLogin: () -> Unit,
    padding: PaddingValues,
) {
    // Seeded only on first composition; remember has no key, so later changes to state.loginText
    // do not overwrite what is typed.
    val loginState = remember { mutableStateOf(state.loginText) }
    val passwordState = remember { mutableStateOf(state.passwordText) }
    // rememberSaveable keeps the show-password toggle across configuration changes, unlike the two
    // text states above.
    val passwordVisibleState = rememberSaveable { mutableStateOf(false) }
    Box(modifier = modifier.fillMaxSize().padding(padding)) {
        LazyColumn(
            modifier = Modifier.fillMaxSize().testTag("l").padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            item { LoginHeaderContent(modifier, state, onSetLogin, loginState)(this) }
            item {
                PasswordFieldContent(
                    modifier,
                    state,
                    onSetPassword,
                    passwordState,
                    passwordVisibleState
                )(this)
            }
            item { LoginButtonContent(state, onLogin)(this) }
        }
    }
}
