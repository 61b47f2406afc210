/*
 * Storage record carrying its list of balances; its string form is the name, or empty when null.
 */
package ru.dorrodor.office.domain.models.dictionaries

import java.util.UUID

data class Storage(val id: UUID, val name: String?, val balances: List<Balance>) {
    override fun toString(): String = name ?: ""
}
