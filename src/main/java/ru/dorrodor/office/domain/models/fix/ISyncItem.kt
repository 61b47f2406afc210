/*
 * Common shape of sync list entries: label text, id, type and status, plus setStatus, which
 * returns an item with the new status.
 */
package ru.dorrodor.office.domain.models.fix

import java.util.UUID

interface ISyncItem{
    val dateFrom : String
    val desc : String
    val id : UUID
    val syncStatus : SyncStatus

    fun setStatus(syncStatus : SyncStatus) : ISyncItem

    override fun equals(other: Any?): Boolean

    override fun hashCode(): Int

    val type : SyncDtoType
}
