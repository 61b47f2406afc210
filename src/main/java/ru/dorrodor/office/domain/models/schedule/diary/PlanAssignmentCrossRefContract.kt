/*
 * Holds the constant table name used for plan–assignment links.
 */
package ru.dorrodor.office.domain.models.schedule.diary

object PlanAssignmentCrossRefContract {
    const val TABLE_NAME = "plan_assign_cross"
}
