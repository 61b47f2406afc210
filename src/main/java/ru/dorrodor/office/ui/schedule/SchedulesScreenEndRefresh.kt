/*
 * Ends the pull-to-refresh indicator for the given state and must run inside a coroutine.
 */
package ru.dorrodor.office.ui.schedule

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshState

@OptIn(ExperimentalMaterial3Api::class)
suspend inline fun endRefresh(prState: PullToRefreshState) {
    prState.endRefresh()
}
