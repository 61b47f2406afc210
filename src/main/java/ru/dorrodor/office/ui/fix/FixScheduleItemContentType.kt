/*
 * Adapts a per-item content-type function into one looked up by list index.
 */
package ru.dorrodor.office.ui.fix

class FixScheduleItemContentType(
    private val contentType: (item: Any?) -> Any?,
    private val items: List<*>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? { return contentType(items[index]) }
}
