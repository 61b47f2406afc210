/*
 * Holds the table name under which plans are stored.
 */
package ru.dorrodor.office.domain.models.schedule.plan

object PlanContract {
    const val TABLE_NAME = "plans"
}
