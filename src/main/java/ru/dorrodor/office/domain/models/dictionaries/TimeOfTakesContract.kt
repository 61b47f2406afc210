/*
 * Holds the time_of_takes table name as a compile-time string constant.
 */
package ru.dorrodor.office.domain.models.dictionaries

object TimeOfTakesContract {
    const val TABLE_NAME = "time_of_takes"
}
