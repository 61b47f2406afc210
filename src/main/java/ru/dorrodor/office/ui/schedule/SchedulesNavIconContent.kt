/*
 * Shows a menu icon button whose tap calls nNavIcon. The icon's content description comes from a
 * string resource, so accessibility services have a localized label to announce.
 */
package ru.dorrodor.office.ui.schedule

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.dorrodor.office.R

@Composable
internal fun SchedulesNavIconContent(
    nNavIcon: () -> Unit
) {
    IconButton(
        onClick = {
            nNavIcon()
        }
    ) {
        Icon(
            Icons.Default.Menu,
            contentDescription = stringResource(
                R.string.button_menu_description
            )
        )
    }
}
