/*
 * getAvailableContract filters contracts to those whose date range covers a given day and returns
 * them sorted by name.
 */
@file:JvmName("ContractKt")

package ru.dorrodor.office.domain.models

import org.threeten.bp.LocalDate

import ru.dorrodor.utils.datetime.LocalDateIterator

/**
 * получить список контрактов на указанную дата
 *
 */
fun List<Contract>.getAvailableContract(date: LocalDate): List<Contract> {
    val result: MutableList<Contract> = mutableListOf()
    for (it in this) {
        val localBeginDate = it.beginDate.toLocalDate()
        val localEndDate = it.endDate.toLocalDate()
        // Times of day are dropped, and membership goes through LocalDateIterator's contains.
        if (date in LocalDateIterator(localBeginDate, localEndDate)) result.add(it)
    }
    // An empty input yields an empty list.
    return result
        .sortedBy { it.name }
}
