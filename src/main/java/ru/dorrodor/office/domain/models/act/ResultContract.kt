/*
 * Holds the result table name as a compile-time constant.
 */
package ru.dorrodor.office.domain.models.act

object ResultContract {
    const val TABLE_NAME = "result"
}
