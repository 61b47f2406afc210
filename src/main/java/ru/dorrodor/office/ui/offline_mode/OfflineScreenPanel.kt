/*
 * Small composables for the offline panel: two texts read straight from the view state, one row
 * per sync item, and a fixed-height spacer. They take no callbacks and keep no state, so each
 * draws only from its arguments.
 */
package ru.dorrodor.office.ui.offline_mode

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.dorrodor.office.R
import ru.dorrodor.office.domain.models.fix.ISyncItem
import ru.dorrodor.office.domain.models.fix.SyncStatus

/**
 * Panel title next to the expand button.
 */
@Composable
fun OfflineScreenTextContent(modifier: Modifier, state: OfflineViewModel.ViewState) {
    // Shows state.expandedText unchanged, and the caller's modifier goes straight to the Text.
    Text(
        text = state.expandedText,
        modifier = modifier,
        style = MaterialTheme.typography.titleMedium
    )
}

/**
 * List header: what the button below will do with the listed items.
 */
@Composable
fun OfflineScreenHeader(state: OfflineViewModel.ViewState) {
    // Shows state.textHelperSync as it is, in the body style.
    Text(
        text = state.textHelperSync,
        style = MaterialTheme.typography.bodyLarge
    )
}

/**
 * One unsynced (or synchronized) item with its sync status.
 */
@Composable
fun OfflineHandledItem(item: ISyncItem, modifier: Modifier) {
    // fillMaxWidth together with SpaceBetween pushes the status icon to the end of the row.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text column all the width the icon leaves, so a long desc wraps
        // instead of pushing the icon out.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = item.dateFrom, style = MaterialTheme.typography.labelMedium)
            Text(text = item.desc, style = MaterialTheme.typography.bodyMedium)
        }
        // Each of the three statuses gets its own icon. The content descriptions are fixed
        // strings, not string resources.
        when (item.syncStatus) {
            SyncStatus.NOT_SYNC -> Icon(painterResource(id = R.drawable.baseline_loop_24), contentDescription = "not_sync")
            SyncStatus.SUCCESS -> Icon(painterResource(id = R.drawable.ic_baseline_done_24), contentDescription = "suc")
            SyncStatus.FAILURE -> Icon(painterResource(id = R.drawable.baseline_warning_amber_24), contentDescription = "fail")
        }
    }
}

/**
 * Space under the last row, so the panel's button does not cover it.
 */
@Composable
fun OfflineScreenFooter(modifier: Modifier) {
    // Appends a fixed 72dp height to the caller's modifier.
    Spacer(modifier = modifier.height(72.dp))
}
