/*
 * Calls the given loader with true and must run inside a coroutine.
 */
package ru.dorrodor.office.ui.schedule

suspend inline fun startLoad(crossinline vLoad: (Boolean) -> Unit) {
    vLoad(true)
}
