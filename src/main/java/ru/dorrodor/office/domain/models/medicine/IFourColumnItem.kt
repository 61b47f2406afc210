/*
 * Declares a row with an id, a sync status and three string columns derived by implementers.
 */
package ru.dorrodor.office.domain.models.medicine

import java.util.UUID

import ru.dorrodor.office.domain.models.fix.SyncStatus

interface IFourColumnItem {
    val id: UUID
    val firstCol: String
    val secondCol: String
    val thirdCol: String
    val syncStatus: SyncStatus

    override fun equals(other: Any?): Boolean
    override fun hashCode(): Int
}
