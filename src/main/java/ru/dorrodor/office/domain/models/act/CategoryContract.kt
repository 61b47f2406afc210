/*
 * Holds the table name string used for category records.
 */
package ru.dorrodor.office.domain.models.act

object CategoryContract {
    const val TABLE_NAME = "category"
}
