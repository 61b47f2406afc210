/*
 * A located point whose timestamp defaults to the creation time, in epoch milliseconds.
 */
package ru.dorrodor.office.domain

import org.threeten.bp.OffsetDateTime

data class Coordinate(
    val timestamp: Long = OffsetDateTime.now().toInstant().toEpochMilli(),
    val latitude: Double,
    val longitude: Double
)
