/*
 * Renders one medical-card entry inside a lazy list, picked by index from the wrapped item list.
 * The title row comes first, with an add button when the flag is set, then each actual row with
 * thin dividers between them, and a wider divider closes the entry.
 */
package ru.dorrodor.office.ui.medical.card

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ru.dorrodor.office.domain.models.medicine.IFourColumnItem
import ru.dorrodor.office.domain.models.medicine.IMedItem

/**
 * Lazy list entry of the medical card: the item's title with an optional add button,
 * followed by its actual rows separated by dividers.
 */
class MedItemLazyContent<T : IMedItem>(
    private val items: List<T>,
    private val fab: Boolean,
    private val showAddDialog: (T) -> Unit,
    private val fragment: MedicalCardFragment
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // Throws IndexOutOfBoundsException if index falls outside items.
        val item = items[index]
        // The weights .79, .01 and .2 sum to 1; without the button the title and spacer split the
        // width 79:1.
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
            Text(
                item.title,
                style = MaterialTheme.typography.titleLarge,
                modifier = Modifier.weight(.79f)
            )
            Spacer(modifier = Modifier.weight(.01f))
            if (fab) {
                Box(modifier = Modifier.weight(.2f), contentAlignment = Alignment.CenterEnd) {
                    SmallFloatingActionButton(
                        shape = CircleShape,
                        onClick = remember(showAddDialog, item) { { showAddDialog(item) } }
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Add,
                            contentDescription = null
                        )
                    }
                }
            }
        }
        // The block runs with the fragment as receiver.
        with(fragment) {
            item.actual.forEachIndexed { columnIndex, column ->
                IFourColumnItem(
                    first = column.firstCol,
                    second = column.secondCol,
                    third = column.thirdCol,
                    status = column.syncStatus
                )
                // Dividers go only between rows: three rows get dividers after rows 0 and 1. An
                // empty actual list draws no rows and no dividers.
                if (columnIndex != item.actual.lastIndex) {
                    HorizontalDivider(modifier = Modifier.padding(vertical = 4.dp))
                }
            }
        }
        // The wider gap separates this entry from the next one in the list.
        HorizontalDivider(modifier = Modifier.padding(vertical = 16.dp))
    }
}
