/*
 * Draws a citizens screen from the view model's ViewState as a tappable list, a loading spinner, a
 * centered status text and a pull-to-refresh indicator. A pull gesture sets the refresh state,
 * which calls vLoad(true); once the view state reports isRefresh as false, the indicator is ended.
 * Tapping a row passes the citizen's id to nSetCitizen and then to nToCard.
 */
package ru.dorrodor.office.ui.medical.citizens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshContainer
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import java.util.UUID
import ru.dorrodor.office.R
import ru.dorrodor.office.ui.compose.IconText

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CitizensScreenContent(
    vLoad: (Boolean) -> Unit,
    viewState: MedicalCitizensViewModel.ViewState,
    modifier: Modifier,
    nSetCitizen: (UUID) -> Unit,
    nToCard: (UUID) -> Unit,
    pv: PaddingValues) {

    val pullToRefreshState = rememberPullToRefreshState()

    // The effect's key never changes, so it runs once each time this branch enters composition,
    // meaning one vLoad(true) call per pull.
    if (pullToRefreshState.isRefreshing) {
        LaunchedEffect(true) {
            vLoad(true)
        }
    }

    // This closes the pull indicator whenever the view state is not refreshing, including on first
    // composition.
    if (!viewState.isRefresh) {
        LaunchedEffect(true) {
            pullToRefreshState.endRefresh()
        }
    }

    // The nested scroll connection lets drags on the list at its top drive the pull-to-refresh
    // state.
    Box(
        modifier = modifier
            .fillMaxSize()
            .padding(pv)
            .nestedScroll(pullToRefreshState.nestedScrollConnection),
        contentAlignment = Alignment.TopStart
    ) {
        // The list and the spinner are mutually exclusive, both decided by isLoad.
        if (!viewState.isLoad) {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .testTag("l")
                    .padding(top = 16.dp),
                content = {
                    items(items = viewState.filteredList) { item ->
                        IconText(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(horizontal = 16.dp, vertical = 8.dp),
                            text = item.name,
                            startImage = R.drawable.ic_baseline_account_circle_32,
                            onClick = {
                                nSetCitizen(item.id)
                                nToCard(item.id)
                            },
                        )
                        // A divider follows every row, including the last.
                        HorizontalDivider()
                    }
                },
            )
        }
        if (viewState.isLoad)
            CircularProgressIndicator(modifier = Modifier
                .align(Alignment.Center)
                .testTag("lo"))
        // This text is drawn centered on top of the list whenever loading is over, so the view
        // state decides through emptyText whether anything shows.
        if (!viewState.isLoad)
            Text(
                text = viewState.emptyText,
                modifier = Modifier.align(Alignment.Center),
                fontWeight = FontWeight.Bold,
            )
        // In offline mode the indicator is not drawn, though the nested scroll connection stays
        // attached.
        if (!viewState.isOfflineMode)
            PullToRefreshContainer(
                state = pullToRefreshState,
                modifier = Modifier.align(Alignment.TopCenter),
            )
    }
}
