/*
 * Holds one compile-time string constant, qre_type, shared by all code that refers to it.
 */
package ru.dorrodor.office.domain.models.act

object QreTypeContract {
    const val TABLE_NAME = "qre_type"
}
