/*
 * A function that ignores its argument and returns null for every input.
 */
package ru.dorrodor.office.ui.edit_schedule

internal object ItemsDefaultKey : (Any?) -> Any? {
    override fun invoke(p1: Any?): Nothing? = null
}
