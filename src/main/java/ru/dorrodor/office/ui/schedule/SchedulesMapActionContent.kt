/*
 * Adds a map icon button to a row, such as a toolbar's actions, that calls nTryNavigateToMap when
 * tapped. The button is composed only while the view state is not in offline mode, so offline
 * users get no way to reach the map from here.
 */
package ru.dorrodor.office.ui.schedule

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import ru.dorrodor.office.R

@Composable
internal fun RowScope.SchedulesMapActionContent(
    s: SchedulesViewModel.ViewState,
    nTryNavigateToMap: () -> Unit
) {
    if (!s.isOfflineMode) {
        IconButton(
            onClick = {
                nTryNavigateToMap()
            }
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_map_24),
                contentDescription = stringResource(R.string.map_navigate_button_description)
            )
        }
    }
}
