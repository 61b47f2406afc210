/*
 * Item with a UUID id, a title and a nullable parent id, whose implementations must provide equals
 * and hashCode.
 */
package ru.dorrodor.office.domain.models

import java.util.UUID

interface ISingleRemoveItem {
    val id: UUID
    val title: String
    val parentId: UUID?

    override fun equals(other: Any?): Boolean

    override fun hashCode(): Int
}
