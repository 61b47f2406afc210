/*
 * Holds the storage table name for medical citizen records.
 */
package ru.dorrodor.office.domain.models.citizen

object MedicalCitizenContract {
    const val TABLE_NAME = "medical_citizens"
}
