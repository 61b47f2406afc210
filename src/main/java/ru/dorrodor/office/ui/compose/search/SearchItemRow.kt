/*
 * Renders one selectable row of a lazy list: the item's text, a check icon when the item is in the
 * shared selection set, and a divider below it. Clicking the row runs a ToggleSelection built from
 * the same selected and isSingle states, so the row and the toggle read and write one selection.
 * When the toggle writes selected.value, the row recomposes and the icon is added or removed.
 */
package ru.dorrodor.office.ui.compose.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.dorrodor.office.R

class SearchItemRow(private val items: List<Any>, private val selected: MutableState<Set<Any>>, private val isSingle: MutableState<Boolean>, val setSelected: (SearchData) -> Unit, val data: SearchData, private val modifier: Modifier) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // Remembered with all its inputs as keys, so the click handler is rebuilt only when one of
        // them changes.
        val toggleSelection = remember(selected, isSingle, item, setSelected, data) { ToggleSelection(item, setSelected, data, isSingle, selected)}

        Row(
            modifier = Modifier
                .clickable(
                    onClick = toggleSelection,
                )
                .padding(8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = item.toString(),
                modifier = modifier.padding(8.dp).weight(.89f),
            )
            // Weights split the free width in proportion: with the icon the text gets 0.89 of it,
            // and without the icon 0.89/0.90, about 99%.
            Spacer(modifier = modifier.weight(.01f),)
            if(selected.value.contains(item)){
                Icon(
                    painter = painterResource(R.drawable.ic_baseline_done_24),
                    contentDescription = "check",
                    modifier = modifier.align(Alignment.CenterVertically).weight(.1f),
                )
            }
        }
        HorizontalDivider()
    }
}
