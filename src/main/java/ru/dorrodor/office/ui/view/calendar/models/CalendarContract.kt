/*
 * Shared calendar constants: months per year, days per week, default week start.
 */
package ru.dorrodor.office.ui.view.calendar.models

object CalendarContract {

    const val MONTHS_IN_YEAR = 12
    const val DAYS_IN_WEEK = 7

    const val DEFAULT_WEEK_START = 2
}
