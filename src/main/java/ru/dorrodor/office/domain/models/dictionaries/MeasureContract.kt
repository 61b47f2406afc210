/*
 * Holds the measures table name as a compile-time string constant.
 */
package ru.dorrodor.office.domain.models.dictionaries

object MeasureContract {
    const val TABLE_NAME = "measures"
}
