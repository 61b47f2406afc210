/*
 * Holds the name of the table that stores schedules.
 */
package ru.dorrodor.office.domain.models.schedule

object SchedulesContract {
  const val TABLE_NAME = "schedules"
}
