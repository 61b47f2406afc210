/*
 * Key function returning null for every item, whatever its value.
 */
package ru.dorrodor.office.ui.acts.edit_act

//EditScreen
object EditActDefaultKey : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?) = null
}
