/*
 * Holds the constant table name used for attribute type records.
 */
package ru.dorrodor.office.domain.models.schedule.diary

object AttributeTypeContract {
    const val TABLE_NAME = "attribute_types"
}
