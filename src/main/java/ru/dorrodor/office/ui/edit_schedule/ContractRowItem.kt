/*
 * Renders one contract from the list as a row: its title on the left and a delete button that
 * passes that contract to the caller's vRemoveService callback.
 */
package ru.dorrodor.office.ui.edit_schedule

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import ru.dorrodor.office.domain.models.Contract

@Composable
internal fun ContractRowItem(scope:LazyItemScope, index: Int, items: List<Contract>,
                            modifier: Modifier, state: EditScheduleViewModel.ViewState,
                            vRemoveService: (Contract) -> Unit){
    // The index must be within items; an out-of-range index throws before anything is drawn.
    val contract = items[index]
    Row(
        modifier = modifier.fillMaxWidth().padding(4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ){

        // The icon button has no weight, so it is measured first. The title and the spacer then
        // split the remaining width 79:1. The title is drawn light while state.isUploading is true
        // and bold otherwise.
        Text(
            text = contract.title,
            modifier = Modifier.weight(0.79f),
            style = MaterialTheme.typography.bodyLarge,
            fontWeight = if (state.isUploading) FontWeight.Light else FontWeight.Bold
        )

        Spacer(Modifier.weight(0.01f))

        // A click hands the contract read from items[index] to vRemoveService; the actual removal
        // is left to the caller.
        IconButton(
            onClick = { vRemoveService(contract) }
        ) {
            Icon(
                imageVector = Icons.Default.Delete,
                contentDescription = null
            )
        }

    }
}
