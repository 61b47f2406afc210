/*
 * Draws the dropdown menu body as a fixed-size, scrollable column of the currently filtered items,
 * with a divider after each one. The height is the smaller of a given maximum and a total that
 * each item writes back into calculateMenuHeight once it is laid out, so the menu resizes after
 * items are positioned. Clicking an item selects it, puts its text in the query, passes it to
 * setItem, hides the keyboard and closes the menu.
 */
package ru.dorrodor.office.ui.compose

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlin.math.min

/**
 * Scrollable list of the filtered items shown in the menu of [OutlineSearchDropDown].
 **/
internal class OutlineSearchMenuContent<T : Any>(
    private val scrollState: ScrollState,
    private val maxMenuHeight: MutableIntState,
    private val calculateMenuHeight: MutableIntState,
    private val menuWidth: MutableIntState,
    private val filtered: State<List<T>>,
    private val setItem: (T) -> Unit,
    private val keyboardController: SoftwareKeyboardController?,
    private val selectedItem: MutableState<T?>,
    private val query: MutableState<String>,
    private val expanded: MutableState<Boolean>,
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        // Pixels are capped before conversion: with a maximum of 600 and five 48 px items (240),
        // the column is 240 px tall, then converted to dp for the current density.
        val menuHeight = with(LocalDensity.current) {
            min(
                maxMenuHeight.intValue,
                calculateMenuHeight.intValue
            ).toDp()
        }
        // The owner stores the width in pixels, and it is only converted here, so the menu follows
        // whatever width was last stored.
        val width = with(LocalDensity.current) {
            menuWidth.intValue.toDp()
        }
        Column(
            modifier = Modifier
                .height(menuHeight)
                .width(width)
                .verticalScroll(scrollState)
        ) {
            // Reading filtered.value during composition makes the list recompose whenever the
            // filtered items change.
            for (item in filtered.value) {
                // Each item sets calculateMenuHeight to the list size times its own height, which
                // assumes all items are equally tall; divider heights are not counted in the
                // total.
                DropdownMenuItem(
                    text = { OutlineSearchItemContent(item) },
                    onClick = {
                        selectedItem.value = item
                        query.value = item.toString()
                        setItem(item)
                        keyboardController?.hide()
                        expanded.value = false
                    },
                    modifier = Modifier.onGloballyPositioned { coordinates ->
                        // The whole list is measured from the height of a single item
                        calculateMenuHeight.intValue =
                            filtered.value.size *
                                    coordinates.size.height
                    },
                    contentPadding = ExposedDropdownMenuDefaults.ItemContentPadding,
                )
                HorizontalDivider()
            }
        }
    }
}
