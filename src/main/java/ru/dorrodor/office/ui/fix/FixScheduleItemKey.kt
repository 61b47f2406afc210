/*
 * Adapts a per-item key function into one looked up by list index.
 */
package ru.dorrodor.office.ui.fix

class FixScheduleItemKey(
    private val key: (item: Any?) -> Any?,
    private val items: List<*>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? { return key(items[index]) }

}
