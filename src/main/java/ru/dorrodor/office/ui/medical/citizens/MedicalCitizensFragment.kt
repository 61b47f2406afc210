/*
 * Shows the medical citizens list as a Compose screen inside a fragment whose view model comes
 * from the Hilt factory of its base class. onCreateView returns a ComposeView that renders
 * MedicalCitizensContent in the app theme. CitizensScreen turns the view state into a searchable
 * app bar and a list, and isFromOffline decides which callbacks get through.
 */
package ru.dorrodor.office.ui.medical.citizens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID
import ru.dorrodor.office.ui.compose.AppTheme
import ru.dorrodor.office.ui.compose.search.SearchableAppBar

@AndroidEntryPoint
class MedicalCitizensFragment : Hilt_MedicalCitizensFragment() {
    /**
     * viewModels() creates the view model lazily on first access, through the default factory that
     * the base class replaces with Hilt's.
     */
    override val viewModel: MedicalCitizensViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view tree lifecycle is destroyed, so
            // the composition follows the view, not the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    // Passes the fragment and the ComposeView, then invokes the returned
                    // composable at once.
                    MedicalCitizensContent(this@MedicalCitizensFragment, this@apply)()
                }
            }
        }
    }

    /**
     * Opened from the offline screen, a tap hands the citizen back (confirm) and the icon goes
     * back; otherwise a tap opens the medical card (choose) and the icon opens the drawer.
     */
    @Composable
    fun CitizensScreen(
        state: MedicalCitizensViewModel.ViewState = MedicalCitizensViewModel.ViewState(),
        load: (Boolean) -> Unit = {},
        find: (String) -> Unit = {},
        choose: (UUID) -> Unit = {},
        drawer: () -> Unit = {},
        confirm: (UUID) -> Unit = {},
        exit: () -> Unit = {}
    ) {
        // Both row callbacks are always passed, and each checks isFromOffline itself, so one of
        // confirm and choose is always a no-op. Omitted actions default to empty lambdas.
        Scaffold(
            topBar = {
                SearchableAppBar(
                    title = { Text(stringResource(state.title)) },
                    navIconId = state.nIcon,
                    initialQuery = state.search,
                    setSearch = find,
                    nNavigationAction = if (state.isFromOffline) exit else drawer
                )
            },
            content = { pv ->
                CitizensScreenContent(
                    vLoad = load,
                    viewState = state,
                    modifier = Modifier,
                    nSetCitizen = { if (state.isFromOffline) confirm(it) },
                    nToCard = { if (!state.isFromOffline) choose(it) },
                    pv = pv
                )
            }
        )
    }
}
