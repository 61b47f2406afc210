/*
 * Key function that returns null for every item, ignoring its argument.
 */
package ru.dorrodor.office.ui.compose.search

object DefaultItemKey: (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
