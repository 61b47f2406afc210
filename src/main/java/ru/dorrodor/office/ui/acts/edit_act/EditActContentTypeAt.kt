/*
 * Maps a list index to its item's content type using the supplied function.
 */
package ru.dorrodor.office.ui.acts.edit_act

//EditScreen
class EditActContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int) = contentType(items[index])
}
