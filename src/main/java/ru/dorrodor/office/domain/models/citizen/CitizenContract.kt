/*
 * Holds the citizens table name as a compile-time constant.
 */
package ru.dorrodor.office.domain.models.citizen

object CitizenContract {
    const val TABLE_NAME = "citizens"
}
