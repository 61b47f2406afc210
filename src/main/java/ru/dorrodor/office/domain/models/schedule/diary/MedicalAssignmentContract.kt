/*
 * Holds the constant table name used for medical assignment records.
 */
package ru.dorrodor.office.domain.models.schedule.diary

object MedicalAssignmentContract {
    const val TABLE_NAME = "medical_assignments"
}
