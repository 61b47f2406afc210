/*
 * Shows a searchable, pull-to-refresh list of regions in a Compose screen hosted by a fragment,
 * and hands every user action to RegionViewModel. The fragment's ComposeView collects the view
 * model's uiState and passes it down to RegionScreen, whose callbacks call loadRegions, setFilter
 * and setRegion. Results come back either as new state, which recomposes the screen, or as events
 * through eventHandler, where NavigateToLogin opens the login destination.
 */
package ru.dorrodor.office.ui.region

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshContainer
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dagger.hilt.android.AndroidEntryPoint
import ru.dorrodor.office.domain.models.region.Region
import ru.dorrodor.office.domain.models.region.RegionWithServer
import ru.dorrodor.office.domain.models.region.Server
import ru.dorrodor.office.ui.base.EventBase
import ru.dorrodor.office.ui.compose.AppTheme
import ru.dorrodor.office.ui.compose.search.SearchableAppBar
import timber.log.Timber

@AndroidEntryPoint
class RegionFragment : Hilt_RegionFragment() {

    override val viewModel: RegionViewModel by viewModels<RegionViewModel>()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Ties the composition to the fragment's view lifecycle rather than to the fragment,
            // so the composition is disposed when the view is destroyed while the fragment stays
            // on the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    // Collection pauses while the lifecycle is below STARTED; reading value here
                    // makes each new ViewState recompose RegionScreen.
                    val state = viewModel.uiState.collectAsStateWithLifecycle().value
                    RegionScreen(
                        state = state,
                        onLoad = {
                            viewModel.loadRegions(it)
                        },
                        onSearchChange = { search ->
                            viewModel.setFilter(search)
                        },
                        onSetRegion = { region, server, apiServer ->
                            viewModel.setRegion(region, server, apiServer)
                        }
                    )
                }
            }
        }
    }

    /**
     * The default state of 20 generated entries lets the screen be composed with no arguments;
     * entry 3, for example, pairs Region(3, "name 3") with Server(3, 30, ...).
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun RegionScreen(
        modifier: Modifier = Modifier,
        state: RegionViewModel.ViewState = RegionViewModel.ViewState((1..20).map {
            RegionWithServer(
                region = Region(it, "name $it", emptyList()),
                server = Server(it, it * 10, "name", "url", "apiUrl")
            )
        }, false),
        onLoad: (Boolean) -> Unit = {},
        onSearchChange: (String) -> Unit = {},
        onSetRegion: (String, String, String) -> Unit = { _, _, _ -> }
    ) {

        Scaffold(
            modifier = modifier.imePadding(),
            topBar = {
                SearchableAppBar(
                    title = { Text(text = "Region") },
                    navIconId = null,
                    initialQuery = state.search,
                    setSearch = { onSearchChange(it) }
                )
            }
        ) {

            val pullRefreshState = rememberPullToRefreshState()

            // LaunchedEffect(true) runs only when this branch enters composition, so onLoad(true)
            // fires once per pull, not on every recomposition.
            if (pullRefreshState.isRefreshing) {
                LaunchedEffect(true) {
                    onLoad(true)
                }
            }

            // Because the effect is keyed on a constant, endRefresh runs each time isRefresh turns
            // false and the branch re-enters composition, which stops the pull indicator once the
            // view model reports the refresh finished.
            if (state.isRefresh.not()) {
                LaunchedEffect(true) {
                    pullRefreshState.endRefresh()
                }
            }

            // nestedScroll routes the list's overscroll into the pull-to-refresh state, which is
            // how a downward drag at the top starts a refresh.
            Box(
                modifier
                    .fillMaxSize()
                    .padding(it)
                    .nestedScroll(pullRefreshState.nestedScrollConnection)
            ) {
                // While isLoad is true the list is not composed and only the spinner below is
                // drawn; the two conditions are exact opposites.
                if (state.isLoad.not())
                    LazyColumn(
                        Modifier
                            .fillMaxSize()
                            .testTag("l")
                            .padding(top = 16.dp)
                    ) {
                        items(state.filteredRegions) {
                            Text(
                                text = it.name,
                                modifier = modifier
                                    .fillMaxSize()
                                    .clickable {
                                        // Arguments go in the order of onSetRegion(region, server,
                                        // apiServer): region name, server url, then server apiUrl.
                                        onSetRegion(it.name,it.server.url,it.server.apiUrl)
                                    }
                                    .padding(16.dp),
                                fontWeight = FontWeight.Bold,
                                style = MaterialTheme.typography.titleMedium
                            )
                            HorizontalDivider()
                        }
                    }

                if (state.isLoad) {
                    CircularProgressIndicator(
                        Modifier
                            .align(Alignment.Center)
                            .testTag("lo")
                    )
                }

                // emptyText is drawn centred over the list whenever loading is done, so what it
                // shows for a filled list is up to the view model.
                if (state.isLoad.not()) Text(
                    text = state.emptyText,
                    modifier = Modifier.align(Alignment.Center),
                    fontWeight = FontWeight.Bold
                )

                // The version text has no condition and stays at the bottom in every state.
                Text(
                    text = state.versionName,
                    modifier = Modifier.align(Alignment.BottomCenter),
                    fontWeight = FontWeight.Light
                )

                // Declared last in the Box so the indicator is drawn on top of the list and texts.
                PullToRefreshContainer(
                    state = pullRefreshState,
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .testTag("refresh"),
                )
            }

        }
    }

    override fun eventHandler(event: EventBase) {
        // The base handler sees every event first; only NavigateToLogin gets extra handling here.
        super.eventHandler(event)
        when (event) {
            is RegionViewModel.Event.NavigateToLogin -> {
                // navigate can throw, for example when the current destination has no such action;
                // the failure is logged with Timber instead of crashing the app.
                runCatching {
                    val action = RegionFragmentDirections.actionRegionToLogin()
                    navController.navigate(action)
                }.onFailure {
                    Timber.e(it.stackTraceToString())
                }
            }
            else -> {}
        }
    }


}
