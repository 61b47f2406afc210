/*
 * Lays out the schedules screen as a lazy list inside a box that also hosts a pull-to-refresh
 * indicator. The view state s decides which rows appear. The pull state and s.isRefresh are tied
 * together through two effects: a user pull leads to startLoad with vLoad, and a finished refresh
 * in s leads to endRefresh on the indicator. Taps on a schedule row are forwarded to nToSchedule
 * with that row's id.
 */
package ru.dorrodor.office.ui.schedule

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshContainer
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.input.nestedscroll.nestedScroll
import org.threeten.bp.LocalDate
import java.util.UUID

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SchedulesScreenBody(
    innerPadding: PaddingValues,
    vLoad: (Boolean) -> Unit,
    s: SchedulesViewModel.ViewState,
    modifier: Modifier,
    vApplyDate: (LocalDate) -> Unit,
    vOnExpand: () -> Unit,
    fragment: SchedulesFragment,
    nToSchedule: (scheduleItemId: UUID) -> Unit
) {

    // Remembered across recompositions, so the refreshing flag and the nested scroll connection
    // persist while the list scrolls.
    val pullToRefreshState = rememberPullToRefreshState()

    // The effect key is constant, so startLoad runs once each time isRefreshing turns true, not on
    // every recomposition while it stays true.
    if (pullToRefreshState.isRefreshing) {
        LaunchedEffect(true) {
            startLoad(vLoad)
        }
    }

    // While s reports no refresh, the indicator is told to stop once; the effect relaunches only
    // after isRefresh goes true and then back to false.
    if (!s.isRefresh) {
        LaunchedEffect(true) {
            endRefresh(pullToRefreshState)
        }
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .nestedScroll(pullToRefreshState.nestedScrollConnection)
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .testTag("l"),
            contentPadding = innerPadding
        ) {

            // Rows follow a fixed order: empty item, loading row, message, header, schedule rows,
            // spacer. For example, with isLoad true only the loading row, header and spacer
            // appear.
            if (!s.isLoad) {
                item {
                    ScheduleEmptyItem(
                        s,
                        vApplyDate,
                        vOnExpand,
                        modifier = modifier
                    )
                }
            }

            if (s.isLoad) {
                item {
                    SchedulesScreenLoadingItem(modifier = modifier)
                }
            }

            // The message row needs both a non-blank textEmpty and no load in progress.
            if (s.textEmpty.isNotBlank()) {
                if (!s.isLoad) {
                    item {
                        SchedulesScreenTextItem(modifier = modifier, s = s)
                    }
                }
            }

            item {
                SchedulesScreenHeaderItem(modifier = modifier)
            }

            if (!s.isLoad) {
                items(s.filteredList) {
                    fragment.ScheduleItem(
                        uuid = it.schedule.id,
                        title = it.schedule.title,
                        start = it.schedule.beginDate,
                        end = it.schedule.endDate,
                        syncStatus = it.syncStatus,
                        commentStatus = it.commentStatus,
                        onClick = { id -> nToSchedule(id) }
                    )
                }
            }

            item {
                SchedulesScreenSpacerItem(modifier = modifier)
            }
        }

        // In offline mode the indicator is not drawn, although the box still carries the nested
        // scroll connection.
        if (!s.isOfflineMode) {
            PullToRefreshContainer(
                state = pullToRefreshState,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .testTag("refresh")
            )
        }
    }
}
