/*
 * Keeps the timestamp table name as a compile-time constant, so it can be used in annotation
 * arguments.
 */
package ru.dorrodor.office.domain.models

object TimestampContract {

    const val TABLE_NAME = "timestamp"
}
