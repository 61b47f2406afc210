/*
 * Adapts a per-item content-type function into a lookup by index into items.
 */
package ru.dorrodor.office.ui.edit_schedule

internal class ItemContentTypeLambda(
    val contentType: (item: Any?) -> Any?,
    val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? = contentType.invoke(items[p1])
}
