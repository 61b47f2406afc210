/*
 * Shows the login screen with Compose inside a Hilt-injected fragment. onCreateView returns an
 * empty ComposeView that onViewCreated fills with the themed content, and LoginScreen lays out the
 * app bar around the form, passing it the view state and the view model callbacks. When the view
 * model emits AuthSuccess the fragment navigates to the start destination; every other event is
 * left to the base handler.
 */
package ru.dorrodor.office.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.imePadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ru.dorrodor.office.R
import ru.dorrodor.office.ui.base.EventBase
import ru.dorrodor.office.ui.compose.AppTheme
import timber.log.Timber

@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment() {

    /**
     * The ownerProducer picks which ViewModelStoreOwner holds the view model, and so how long it
     * survives.
     */
    override val viewModel: LoginViewModel by viewModels(ownerProducer = ViewModelStoreOwnerProvider(FragmentProvider(this)))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed with the view tree's lifecycle, so it follows the
            // fragment's view, which can be destroyed and recreated while the fragment itself
            // stays.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view as ComposeView).setContent {
            AppTheme {
                ViewCreatedContent(this, view)()
            }
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun LoginScreen(
        modifier: Modifier = Modifier,
        s: LoginViewModel.ViewState,
        vLogin: () -> Unit,
        vSetLogin: (String) -> Unit,
        vSetPassword: (String) -> Unit,
        onBack: () -> Unit,
    ) {
        // imePadding on the Scaffold keeps the form above the on-screen keyboard.
        Scaffold(
            modifier = modifier.imePadding(),
            topBar = {
                TopAppBar(
                    title = { Text(text = stringResource(R.string.login_title)) },
                    navigationIcon = {
                        IconButton(onClick = onBack) {
                            // The back icon only calls onBack; what going back means is up to the
                            // caller.
                            Icon(painterResource(R.drawable.ic_baseline_arrow_back_24), "navigation")
                        }
                    }
                )
            }
        ) { p ->
            LoginScreenContent(modifier, s, vSetLogin, vSetPassword, vLogin, p)
        }
    }

    override fun eventHandler(event: EventBase) {
        when (event) {
            is LoginViewModel.EventLogin.AuthSuccess -> {
                // The tokens and the user are stored: routing starts again from start, which
                // now finds the user signed in.
                runCatching {
                    // Any exception from navigate is caught and logged, so a failed navigation
                    // leaves the user on this screen instead of crashing.
                    navController.navigate(R.id.start)
                }.onFailure {
                    Timber.e(it.stackTraceToString())
                }
            }
            else -> super.eventHandler(event)
        }
    }
}
