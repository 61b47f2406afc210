/*
 * Holds the table name string used for answer records.
 */
package ru.dorrodor.office.domain.models.act

object AnswerContract {
    const val TABLE_NAME = "answer"
}
