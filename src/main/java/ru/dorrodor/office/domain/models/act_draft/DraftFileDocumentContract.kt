/*
 * Holds the table name constant for draft document file records.
 */
package ru.dorrodor.office.domain.models.act_draft

object DraftFileDocumentContract {
    const val TABLE_NAME = "draft_files_doc"
}
