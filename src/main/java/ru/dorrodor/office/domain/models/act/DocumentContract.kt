/*
 * Holds the table name string used for document records.
 */
package ru.dorrodor.office.domain.models.act

object DocumentContract {

    const val TABLE_NAME = "document"
}
