/*
 * Holds the draft-document table name as a compile-time constant for annotation use.
 */
package ru.dorrodor.office.domain.models.act_draft

object DraftDocumentContract {
    const val TABLE_NAME = "draft_document"
}
