/*
 * Holds the shared day.month.year pattern used by the date formatting extensions.
 */
package ru.dorrodor.utils.datetime

object Patterns {
    const val ddMMYYYY = "dd.MM.yyyy"
}
