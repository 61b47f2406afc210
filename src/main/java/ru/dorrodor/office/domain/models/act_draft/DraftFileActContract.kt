/*
 * Holds the table name constant for draft act file records.
 */
package ru.dorrodor.office.domain.models.act_draft

object DraftFileActContract {
    const val TABLE_NAME = "draft_root_files"
}
