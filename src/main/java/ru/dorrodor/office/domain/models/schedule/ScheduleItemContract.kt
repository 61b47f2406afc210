/*
 * Holds the table name as a constant so annotations can use it.
 */
package ru.dorrodor.office.domain.models.schedule

object ScheduleItemContract {
    const val TABLE_NAME = "schedule_items"
}
