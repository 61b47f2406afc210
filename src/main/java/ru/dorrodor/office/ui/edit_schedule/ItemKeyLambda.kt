/*
 * Turns a per-item key function into a lookup by index into items.
 */
package ru.dorrodor.office.ui.edit_schedule

internal class ItemKeyLambda(
    val key: (item: Any?) -> Any,
    val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? = key.invoke(items[p1])
}
