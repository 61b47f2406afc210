/*
 * Holds the table name constant for draft questionnaire records.
 */
package ru.dorrodor.office.domain.models.act_draft

object DraftQreContract {
    const val TABLE_NAME = "draft_qre"
}
