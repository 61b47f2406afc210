/*
 * Lays a full-size search screen over ordinary content. It keeps only transient UI state itself:
 * the query, the scroll position, the pending selection and the filtered list. The SearchData
 * passed in stays the source of truth, and every result goes back as a new SearchData through
 * onSearchChange, for the caller to store and pass in again. The overlay appears and disappears
 * with search.show. Filtering matches each item's toString against the query, ignoring case.
 */
package ru.dorrodor.office.ui.compose.search

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier

/**
 * Draws [content] and, while [search] is shown, the search over it: an app bar with the query and
 * the filtered items. A single search applies the tapped item at once; a multiple one applies the
 * toggled items with OK. Every change goes out through [onSearchChange]; the back arrow closes the
 * search and keeps its previous selection.
 */
@Composable
fun SearchableScaffold(
    modifier: Modifier = Modifier,
    search: SearchData = SearchData(),
    onSearchChange: (SearchData) -> Unit = {},
    content: @Composable () -> Unit = {},
) {
    // Content is drawn first and the animated overlay after it, so the overlay covers the content.
    Box(modifier = modifier.fillMaxSize()) {
        content()
        AnimatedVisibility(visible = search.show) {
            SearchableAnimatedContent {
                // The derived list below is remembered once, and this lets it still read the
                // newest search.
                val data by rememberUpdatedState(search)
                // The query uses plain remember rather than rememberSaveable. It survives
                // recomposition but resets when the overlay leaves composition after hiding, or on
                // rotation.
                val query = remember { mutableStateOf("") }
                val scroll = rememberLazyListState()
                // Keyed on tag and selected, so a new kind of search or a new selection from the
                // caller resets the pending selection, while toggles made in between stay local.
                val sel = remember(search.tag, search.selected) { mutableStateOf(search.selected) }
                val isSingle = remember(search.isSingle) { mutableStateOf(search.isSingle) }
                // Recomputed only when the items or the query change. An empty query keeps every
                // item, since any text contains an empty string. A query of "ab" keeps an item
                // printed as "ABC".
                val filtered = remember {
                    derivedStateOf {
                        data.items.filter { it.toString().contains(query.value, ignoreCase = true) }
                    }
                }
                val emptyText = remember {
                    // Blank while at least one item matches.
                    derivedStateOf { if (filtered.value.isEmpty()) "Ничего не найдено" else "" }
                }
                val visible = rememberUpdatedState(search.show)
                // The back arrow sends a copy with show false and the old selection. A null from
                // the body's setSelected is dropped, so the body can finish without reporting
                // anything.
                Scaffold(
                    topBar = {
                        SearchableAppBar(
                            title = { Text(text = search.title) },
                            setSearch = { query.value = it },
                            nNavigationAction = { onSearchChange(search.copy(show = false)) }
                        )
                    }
                ) { pv ->
                    SearchableScaffoldBody(
                        pv = pv,
                        modifier = Modifier,
                        data = search,
                        scroll = scroll,
                        filtered = filtered,
                        sel = sel,
                        isSingle = isSingle,
                        setSelected = { it?.let(onSearchChange) },
                        emptyText = emptyText,
                        visible = visible,
                    )
                }
            }
        }
    }
}
