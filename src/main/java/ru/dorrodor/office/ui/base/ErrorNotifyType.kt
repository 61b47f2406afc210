/*
 * Tells errorHandler how to report a failure; Screen sends no event.
 */
package ru.dorrodor.office.ui.base

sealed class ErrorNotifyType {
    object Screen : ErrorNotifyType()
    object Message : ErrorNotifyType()
    object Dialog : ErrorNotifyType()
}
