/*
 * Composes the content of an add button: an icon, a label from the string resources, and then a
 * popup that is passed in at construction.
 */
package ru.dorrodor.office.ui.acts.edit_act

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import ru.dorrodor.office.R

internal class EditActAddButtonContent(
    private val popup: @Composable () -> Unit,
) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        // The icon's content description is fixed text, while the visible label comes from
        // R.string.add.
        Icon(
            painter = painterResource(id = R.drawable.ic_outline_add_24),
            contentDescription = "Добавить"
        )
        Text(
            text = stringResource(id = R.string.add)
        )
        // The popup is composed last, after the icon and label, within the same row.
        popup()
    }
}
