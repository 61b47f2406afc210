/*
 * Holds the table and column name constants used for stored actual assignments.
 */
package ru.dorrodor.office.domain.models.medicine.assignment

object ActualAssignmentContract {

    const val TABLE_NAME = "actual_assignment"

    const val ID = "id"

    const val MEDCARD_ASSIGNMENT_ID = "medcard_assignment_id"

    const val ASSIGNMENT_ID = "assignmentId"

}
