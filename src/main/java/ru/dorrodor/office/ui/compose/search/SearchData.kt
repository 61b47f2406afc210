/*
 * Immutable state for a search or selection list, holding its items, the chosen entries and
 * display flags.
 */
package ru.dorrodor.office.ui.compose.search

data class SearchData(
    val tag: Any = Any(),
    val isSingle: Boolean = false,
    val items: List<Any> = emptyList(),
    val isLoad: Boolean = false,
    val title: String = "",
    val selected: Set<Any> = emptySet(),
    val show: Boolean = false
)
