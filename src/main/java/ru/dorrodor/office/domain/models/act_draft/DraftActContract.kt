/*
 * Holds the draft-act table name as a compile-time constant, so annotations can use it.
 */
package ru.dorrodor.office.domain.models.act_draft

object DraftActContract {
    const val TABLE_NAME = "draft_acts"
}
