/*
 * Holds the acts table name used by the Act entity annotation.
 */
package ru.dorrodor.office.domain.models.act

object ActContract {
    const val TABLE_NAME = "acts"
}
