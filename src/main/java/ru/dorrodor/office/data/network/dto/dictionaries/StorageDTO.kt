/*
 * Holds a storage record: its id, optional name and optional balance list.
 */
package ru.dorrodor.office.data.network.dto.dictionaries

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StorageDTO(val id:String, val name:String?, val balances:List<BalanceDTO>?)
