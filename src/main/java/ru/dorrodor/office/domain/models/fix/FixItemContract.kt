/*
 * Holds the table name constant used for fix item records.
 */
package ru.dorrodor.office.domain.models.fix

object FixItemContract {
    const val TABLE_NAME = "fix_item"
}
