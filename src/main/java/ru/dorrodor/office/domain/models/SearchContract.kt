/*
 * Keeps the search table name as a compile-time constant, so annotation arguments such as the
 * Search entity's can use it.
 */
package ru.dorrodor.office.domain.models

object SearchContract {
    const val TABLE_NAME = "search"
}
