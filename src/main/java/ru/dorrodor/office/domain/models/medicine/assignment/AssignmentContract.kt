/*
 * Holds the table and column names shared by the Assignment entity and the AssignmentWithActual
 * relation.
 */
package ru.dorrodor.office.domain.models.medicine.assignment

object AssignmentContract {

    const val TABLE_NAME = "assignment"

    const val ID = "id"
    const val CITIZEN_ID = "citizen_id"

    const val PRESCRIPTION_STAMP = "prescription_stamp"
    const val CANCELED_STAMP = "canceled_stamp"
}
