/*
 * Maps StorageDTO to the domain Storage; a null balances list becomes an empty list, and each
 * entry goes through toBalance.
 */
package ru.dorrodor.office.data.network.dto.dictionaries

import ru.dorrodor.office.domain.models.dictionaries.Storage
import ru.dorrodor.utils.toUUID

fun StorageDTO.toStorage() = Storage(
    id = id.toUUID(),
    name = name,
    balances = balances?.map {
        it.toBalance()
    } ?: emptyList()
)
