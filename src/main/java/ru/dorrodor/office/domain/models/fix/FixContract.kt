/*
 * Holds the table name constant used for fix records.
 */
package ru.dorrodor.office.domain.models.fix

object FixContract {
    const val TABLE_NAME = "fix"
}
