/*
 * Shows the citizens list in a fragment through Compose. onCreateView themes the content and runs
 * the composable that CitizensContent builds. CitizensScreen places a searchable top bar over
 * CitizensScreenContent. citizenToDetail reduces a tapped item to its id for the detail callback.
 */
package ru.dorrodor.office.ui.citizens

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
import ru.dorrodor.office.R
import ru.dorrodor.office.domain.models.citizen.CitizenItem
import ru.dorrodor.office.ui.compose.AppTheme
import ru.dorrodor.office.ui.compose.search.SearchableAppBar

@AndroidEntryPoint
class CitizensFragment : Hilt_CitizensFragment() {
    override val viewModel: CitizensViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The composition lives until the fragment view's lifecycle is destroyed.
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    CitizensContent(this@CitizensFragment, this@apply)()
                }
            }
        }
    }

    @Composable
    fun CitizensScreen(
        modifier: Modifier = Modifier,
        state: CitizensViewModel.ViewState = CitizensViewModel.ViewState(),
        vLoad: (Boolean) -> Unit = {},
        vSetFilter: (String) -> Unit = {},
        nToDetail: (UUID) -> Unit = {},
        nOpenDrawer: () -> Unit = {}
    ) {
        // The bar starts from state.search, sends each query to vSetFilter, and its menu icon
        // calls nOpenDrawer. The content receives the load callback, the state, the modifier and
        // the detail callback, and is invoked with the Scaffold padding.
        Scaffold(
            topBar = {
                SearchableAppBar(
                    title = { Text(stringResource(R.string.citizens)) },
                    navIconId = R.drawable.ic_baseline_menu_24,
                    initialQuery = state.search,
                    setSearch = vSetFilter,
                    nNavigationAction = nOpenDrawer
                )
            },
            content = { pv -> CitizensScreenContent(vLoad, state, modifier, nToDetail)(pv) }
        )
    }
}

/**
 * Opens the card of the tapped citizen.
 */
internal fun citizenToDetail(nToDetail: (UUID) -> Unit, citizen: CitizenItem) {
    // Only the id goes on; the rest of the item is not passed.
    nToDetail(citizen.id)
}
