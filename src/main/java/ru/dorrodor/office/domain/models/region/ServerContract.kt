/*
 * Holds the table name constant tied to server records.
 */
package ru.dorrodor.office.domain.models.region

object ServerContract {
    const val TABLE_NAME = "servers"
}
