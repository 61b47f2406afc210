/*
 * Holds the citizen_detail table name and its id column name.
 */
package ru.dorrodor.office.domain.models.citizen

object CitizenDetailContract {
    const val TABLE_NAME = "citizen_detail"
    const val ID = "id"
}
