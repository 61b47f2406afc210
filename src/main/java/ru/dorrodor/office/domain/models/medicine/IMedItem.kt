/*
 * Declares a dated, per-citizen record with title, subtitle and a list of current four-column
 * rows.
 */
package ru.dorrodor.office.domain.models.medicine

import java.util.UUID

interface IMedItem {
    val id: UUID
    val citizenId: UUID
    val date: Long
    val title: String
    val subtitle: String
    val actual: List<IFourColumnItem>
    override fun equals(other: Any?): Boolean

    override fun hashCode(): Int
}
