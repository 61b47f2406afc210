/*
 * Builds the body of a search screen in one Box that stacks an empty-state message, a lazy list of
 * filtered results, an animated confirm button and a loading spinner. The filtered list, selection
 * set and single-mode flag come from the caller and are passed unchanged to each row and to the
 * button, so the caller owns and updates that state.
 */
package ru.dorrodor.office.ui.compose.search

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
@Suppress("ViewModelForwarding", "ReusedModifierInstance")
internal fun SearchableScaffoldBody(
    pv: PaddingValues,
    modifier: Modifier,
    data: SearchData,
    scroll: LazyListState,
    filtered: State<List<Any>>,
    sel: MutableState<Set<Any>>,
    isSingle: MutableState<Boolean>,
    setSelected: (SearchData?) -> Unit,
    emptyText: State<String>,
    visible: State<Boolean>,
) {
    // The scaffold padding is applied before filling, so every child is laid out inside the
    // content area.
    Box(modifier.padding(pv).fillMaxSize()) {
        // Placeholder text when nothing matches and loading has finished
        if (emptyText.value.isNotEmpty() && !data.isLoad) {
            Text(
                emptyText.value,
                Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .align(Alignment.Center),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
        }
        // The caller's modifier is applied again here without the scaffold padding, and the list
        // is tagged "search" for tests.
        LazyColumn(modifier = modifier.testTag("search"), state = scroll) {
            // Rows are created from the count alone, with no key, so each row is identified only
            // by its position in the current filtered list.
            items(filtered.value.size) { i ->
                SearchItemRow(filtered.value, sel, isSingle, setSelected, data, Modifier)(this, i)
            }
        }
        // The button needs all four conditions: the visible flag, multi-select mode, at least one
        // selected item and no empty-state text.
        AnimatedVisibility(
            visible = visible.value && !data.isSingle && sel.value.isNotEmpty() && emptyText.value.isEmpty(),
            modifier = modifier
                .padding(8.dp)
                .align(Alignment.BottomCenter),
        ) {
            SelectionConfirmButton(setSelected, data, sel)(this)
        }
        // The spinner is drawn last, so it sits above the list while loading, and the empty-state
        // text stays hidden during that time.
        if (data.isLoad) CircularProgressIndicator(
            Modifier
                .align(Alignment.Center)
                .testTag("lo"),
        )
    }
}
