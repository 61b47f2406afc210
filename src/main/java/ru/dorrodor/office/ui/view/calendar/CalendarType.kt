/*
 * Tells whether a calendar shows a whole month or a week.
 */
package ru.dorrodor.office.ui.view.calendar

sealed class CalendarType {

    object Month : CalendarType()

    object Week : CalendarType()
}
