/*
 * Holds the table name "assignment_result" as a compile-time constant.
 */
package ru.dorrodor.office.domain.models.schedule.diary.result

object AssignmentResultContract {
    const val TABLE_NAME = "assignment_result"
}
