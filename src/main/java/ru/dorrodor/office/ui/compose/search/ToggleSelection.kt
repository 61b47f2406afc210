/*
 * Click handler that updates the shared selection set for one item. In single mode it replaces the
 * set with just that item and commits at once; otherwise it adds or removes the item.
 */
package ru.dorrodor.office.ui.compose.search

import androidx.compose.runtime.MutableState

internal class ToggleSelection(
                                val item: Any,
                                val setSelected: (SearchData) -> Unit,
                                val data: SearchData,
                                val isSingle: MutableState<Boolean>,
                                val selected: MutableState<Set<Any>>
                                ) : () -> Unit {
    override fun invoke() = toggle()

    fun toggle(): Unit {
        selected.value = when {
            // Example: with selected {a, b} and a click on c, single mode gives {c}, while multi
            // mode gives {a, b, c}.
            isSingle.value -> setOf(item)
            selected.value.contains(item) -> selected.value.toMutableSet().minus(item)
            else -> selected.value.toMutableSet().plus(item)
        }
        // In single mode a pick is applied right away
        if(isSingle.value) setSelected(data.copy(selected = selected.value, show = false))
    }
}
