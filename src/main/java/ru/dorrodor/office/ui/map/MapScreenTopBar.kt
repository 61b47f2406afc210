package ru.dorrodor.office.ui.map

import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable

import ru.dorrodor.office.ui.schedule.SchedulesViewModel

/**
 * The map's app bar: the citizen's name for one citizen, the day's subtitle for a day; the back icon leaves.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun mapTopBar(
    state: SchedulesViewModel.ViewState,
    onBack: () -> Unit
) {
    TopAppBar(
        title = {
            Column {
                // Only the non-blank texts take up space.
                if (state.textToolbarTitle.isNotBlank()) Text(state.textToolbarTitle)
                if (state.textToolbarSubtitle.isNotBlank())
                    Text(state.textToolbarSubtitle, style = MaterialTheme.typography.titleSmall)
            }
        },
        navigationIcon = {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, null)
            }
        }
    )
}
