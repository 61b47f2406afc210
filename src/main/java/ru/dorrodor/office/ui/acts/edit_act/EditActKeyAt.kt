/*
 * Maps a list index to its item's key using the supplied key function.
 */
package ru.dorrodor.office.ui.acts.edit_act

//EditScreen
class EditActKeyAt(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int) = key(items[index])
}
