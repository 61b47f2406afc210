/*
 * Draws the citizen list inside the scaffold padding, with pull-to-refresh. A pull starts
 * vLoad(true), and the indicator is ended once the view state no longer reports isRefresh. While
 * isLoad is true only a centred spinner is shown. Otherwise the filtered rows are listed, each one
 * sending its citizen through citizenToDetail, and emptyText is drawn in the centre.
 */
package ru.dorrodor.office.ui.citizens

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
internal class CitizensScreenContent(
    private val vLoad: (Boolean) -> Unit,
    private val viewState: CitizensViewModel.ViewState,
    private val modifier: Modifier,
    private val nToDetail: (UUID) -> Unit,
) {

    @Composable
    operator fun invoke(pv: PaddingValues) {
        val state = rememberPullToRefreshState()
        // The effect is keyed on a constant, so it runs once each time this branch enters
        // composition. When endRefresh clears isRefreshing the branch leaves, so the next pull
        // enters it again and sends exactly one reload.
        if (state.isRefreshing) {
            LaunchedEffect(true) {
                vLoad(true)
            }
        }
        // Calling endRefresh clears isRefreshing, which removes the reload effect above on the
        // next composition. This branch also runs on the first composition whenever no refresh is
        // in progress.
        if (!viewState.isRefresh) {
            LaunchedEffect(true) {
                state.endRefresh()
            }
        }
        Box(
            modifier = modifier
                .fillMaxSize()
                .padding(pv)
                .nestedScroll(state.nestedScrollConnection),
            contentAlignment = Alignment.TopStart
        ) {
            if (!viewState.isLoad)
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .testTag("l")
                        .padding(top = 16.dp)
                ) {
                    viewState.filteredList.let { citizensList ->
                        items(citizensList) { citizen ->
                            IconText(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(horizontal = 16.dp, vertical = 8.dp),
                                text = citizen.name,
                                startImage = R.drawable.ic_baseline_account_circle_32,
                                onClick = {
                                    citizenToDetail(
                                        nToDetail,
                                        citizen
                                    )
                                })
                            HorizontalDivider()
                        }
                    }
                }
            // isLoad chooses between the spinner and the list, so the two are never shown
            // together.
            if (viewState.isLoad)
                CircularProgressIndicator(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .testTag("lo")
                )
            // This comes after the list in the same Box, so whenever loading is off the text is
            // drawn over the rows at the centre.
            if (!viewState.isLoad)
                Text(
                    text = viewState.emptyText,
                    modifier = Modifier.align(Alignment.Center),
                    fontWeight = FontWeight.Bold
                )
            // Declared last so the pull indicator draws above the list, the spinner and the text.
            PullToRefreshContainer(
                state = state,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .testTag("refresh")
            )
        }
    }

}
