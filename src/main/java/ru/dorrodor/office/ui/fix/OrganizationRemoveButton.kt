/*
 * Shows a Close icon button that hands its organization item to onRemoveOrgItem when tapped. It
 * asks for no confirmation and keeps no state.
 */
package ru.dorrodor.office.ui.fix

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.dorrodor.office.domain.models.fix.ui.VOrganizationFixItem

internal class OrganizationRemoveButton(
    private val modifier: Modifier,
    private val onRemoveOrgItem: (VOrganizationFixItem) -> Unit,
    private val fix: VOrganizationFixItem,
) {

    @Composable
    operator fun invoke() {
        // Adds 16dp of start padding on top of the caller's modifier.
        val modifier = modifier
            .padding(start = 16.dp)
        // These locals hold the same values as the properties and are captured by the click
        // lambda.
        val onRemoveOrgItem = onRemoveOrgItem
        val fix = fix
        IconButton(
            onClick = { removeOrgItem(onRemoveOrgItem, fix) },
            modifier = modifier,
            content = { Icon(imageVector = Icons.Default.Close, contentDescription = null) }
        )
    }

    /**
     * Each click calls onRemove once with the item fixed at construction.
     */
    private fun removeOrgItem(
        onRemove: (VOrganizationFixItem) -> Unit,
        fix: VOrganizationFixItem,
    ) {
        onRemove(fix)
    }
}
