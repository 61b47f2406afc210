/*
 * Holds the question table name as a compile-time constant.
 */
package ru.dorrodor.office.domain.models.act

object QuestionContract {
    const val TABLE_NAME = "question"
}
