package ru.dorrodor.office.domain.models

/**
 * Holds the table name constant for work actions, shared by code that refers to that table.
 */
object WorkActionContract {

    const val TABLE_NAME = "work_actions"
}
