/*
 * Holds the table name constant tied to region records.
 */
package ru.dorrodor.office.domain.models.region

object RegionContract {
    const val TABLE_NAME = "reginos"
}
