/*
 * Holds the constant table name used for assignment–attribute links.
 */
package ru.dorrodor.office.domain.models.schedule.diary

object AssignmentAttributeCrossRefContract {
    const val TABLE_NAME = "assign_attr_cross"
}
