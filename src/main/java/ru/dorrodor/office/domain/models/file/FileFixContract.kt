/*
 * Table-name constant; being compile-time, it is usable in annotation arguments.
 */
package ru.dorrodor.office.domain.models.file

object FileFixContract {
    const val TABLE_NAME = "file_fix"
}
