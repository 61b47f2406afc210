/*
 * Return copies of a dialog state with visibility switched on or off.
 */
package ru.dorrodor.components.compose

fun <T> DialogState<T>.show(): DialogState<T>{
    return this.copy(isShow = true)
}

fun <T> DialogState<T>.close(): DialogState<T>{
    return this.copy(isShow = false)
}
