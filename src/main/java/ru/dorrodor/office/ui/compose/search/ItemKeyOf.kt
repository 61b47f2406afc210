/*
 * Maps a list index to the key computed for that item.
 */
package ru.dorrodor.office.ui.compose.search

class ItemKeyOf(val key: (Any?) -> Any?, val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        return key(items[p1])
    }
}
