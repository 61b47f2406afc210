/*
 * Shows a top app bar with no title whose only control is a menu button that opens the drawer. The
 * bar uses one of two scroll behaviors, chosen by the expanded flag.
 */
package ru.dorrodor.office.ui.offline_mode

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable

/**
 * The opt-in is required because TopAppBar and TopAppBarScrollBehavior are experimental Material 3
 * APIs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OfflineTopAppBarContent(
    state: OfflineViewModel.ViewState,
    scrollBehaviorPerson: TopAppBarScrollBehavior,
    scrollBehaviorSearch: TopAppBarScrollBehavior,
    nOpenDrawer: () -> Unit
) {
    TopAppBar(
        title = { },
        navigationIcon = {
            IconButton(onClick = nOpenDrawer) {
                Icon(Icons.Filled.Menu, contentDescription = null)
            }
        },
        scrollBehavior = if (state.isExpanded) scrollBehaviorPerson else scrollBehaviorSearch
    )
}
