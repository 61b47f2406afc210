/*
 * Helpers for a dropdown anchored to an outlined field. A collector toggles the menu when the
 * field is pressed, and the position provider measures the room below the field.
 * OutlineDropDownMenu sizes its scrollable list from that room and from the measured item height.
 * They share MutableIntState holders, so what popup positioning or item layout writes there
 * resizes the menu on the next recomposition.
 */
package ru.dorrodor.office.ui.compose

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider
import kotlinx.coroutines.flow.Flow
import kotlin.math.min

/**
 * Toggles the menu of [OutlineDropDown] when a press on its field is released, and drops the
 * field's focus when the menu closes.
 */
internal suspend fun Flow<Interaction>.sourceFieldCollector(
    focusManager: FocusManager,
    expanded: MutableState<Boolean>,
) {
    // Runs until its coroutine is cancelled. Only a Release counts, so a press that gets cancelled
    // changes nothing.
    collect { interaction ->
        if (interaction is PressInteraction.Release) {
            // Example: a closed menu opens on release; a second release closes it and clears the
            // focus.
            expanded.value = !expanded.value
            if (!expanded.value) focusManager.clearFocus()
        }
    }
}

/**
 * Renders any item by its toString.
 */
@Composable
internal fun <T : Any> OutlineSearchItemContent(item: T) {
    Text(item.toString())
}

/**
 * Scrollable list of the items shown in the menu of [OutlineDropDown]; a pick calls setItem and
 * closes the menu.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun OutlineDropDownMenu(
    scrollState: ScrollState,
    height: MutableIntState,
    menuMaxHeight: MutableIntState,
    width: MutableIntState,
    list: List<Any>,
    setItem: (Any) -> Unit,
    expanded: MutableState<Boolean>,
) {
    // Example: 600 px left below the field and 5 items of 48 px give 240, so the menu is 240 px
    // tall. With 20 items, 960 is capped at 600 and the rest scrolls.
    val menuHeight = with(LocalDensity.current) {
        min(menuMaxHeight.intValue, height.intValue).toDp()
    }
    val menuWidth = with(LocalDensity.current) {
        width.intValue.toDp()
    }
    Column(
        modifier = Modifier
            .height(menuHeight)
            .width(menuWidth)
            .verticalScroll(scrollState)
    ) {
        for (item in list) {
            // Each item, once placed, writes its own height times the item count, so the total
            // assumes every item is the same height.
            DropdownMenuItem(
                text = { Text(item.toString()) },
                onClick = {
                    setItem(item)
                    expanded.value = false
                },
                modifier = Modifier.onGloballyPositioned { coordinates ->
                    height.intValue = list.size * coordinates.size.height
                },
                contentPadding = ExposedDropdownMenuDefaults.ItemContentPadding,
            )
            HorizontalDivider()
        }
    }
}

/**
 * Places the popup under its anchor, from the anchor's left edge, and stores the height left
 * below the anchor in [maxHeight].
 */
internal class MenuPositionProvider(
    private val maxHeight: MutableIntState,
) : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        // Example: a window 2000 px tall with the anchor's bottom at 1400 stores 600. The popup's
        // own size and the layout direction are not used.
        maxHeight.intValue = windowSize.height - anchorBounds.bottom
        return IntOffset(anchorBounds.left, anchorBounds.bottom)
    }
}
