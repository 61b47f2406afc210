/*
 * Error states built on StateBase, each carrying an optional message of any type.
 */
package ru.dorrodor.office.ui.base

sealed class Error : StateBase() {
    data class NoInternet<T>(val message: T? = null) : Error()
    data class NoServer<T>(val message: T? = null) : Error()
    data class Unknown<T>(val message: T? = null) : Error()
}
