/*
 * Contract between a service and a citizen over a date-time range; as an ISingleRemoveItem its
 * parent is the service and its title is toString.
 */
package ru.dorrodor.office.domain.models

import java.io.Serializable
import java.util.UUID

import org.threeten.bp.LocalDateTime

data class Contract (
        override val id: UUID,
        val serviceId: UUID,
        val citizenId: UUID,
        val name: String,
        val beginDate: LocalDateTime,
        val endDate: LocalDateTime,
        val priceId: Int
):ISingleRemoveItem, Serializable {

    override val title: String
        get() = toString()

    override val parentId: UUID
        get() = serviceId

    /**
     * priceId 1, 2 or 3 prefixes a price marker, e.g. priceId 2 with name X gives "_₽_ X"; any
     * other value gives the bare name.
     */
    override fun toString(): String {
        return when (priceId) {
            1 -> "___ $name"
            2 -> "_₽_ $name"
            3 -> "₽₽₽ $name"
            else -> name
        }
    }
}
