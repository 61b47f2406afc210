/*
 * Exposes one compile-time constant, a table name, for shared use.
 */
package ru.dorrodor.office.domain.models.file

object FileActContract {
    const val TABLE_NAME = "root_files"
}
