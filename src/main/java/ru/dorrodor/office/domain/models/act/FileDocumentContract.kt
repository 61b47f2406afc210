/*
 * Holds one compile-time string constant, files_doc, so every reference to it shares a single
 * definition.
 */
package ru.dorrodor.office.domain.models.act

object FileDocumentContract {
    const val TABLE_NAME = "files_doc"
}
