/*
 * One-off UI events carried by the view model's event channel; the class is open, so more can be
 * added. errorHandler fills a Dialog's desc with the stack trace.
 */
package ru.dorrodor.office.ui.base

import android.content.Intent

open class EventBase {
    data class MessageWithAction<T>(val message: T) : EventBase()
    data class Message<T>(val message: T) : EventBase()
    data class Dialog<T>(val message: T, val desc: String?, val isBack: Boolean) : EventBase()

    object NoInternet : EventBase()
    data class RedirectTo(val intent: Intent) : EventBase()
    object Back : EventBase()

    object Logout : EventBase()
}
