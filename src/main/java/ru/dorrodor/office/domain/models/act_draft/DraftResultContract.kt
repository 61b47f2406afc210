/*
 * Holds the draft_result table name as a compile-time constant.
 */
package ru.dorrodor.office.domain.models.act_draft

object DraftResultContract {
    const val TABLE_NAME = "draft_result"
}
