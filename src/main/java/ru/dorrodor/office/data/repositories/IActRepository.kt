/*
 * Declares a lookup of an IQreWithResults by UUID that may return null.
 */
package ru.dorrodor.office.data.repositories

import java.util.UUID

import ru.dorrodor.office.domain.models.act_common.IQreWithResults

interface IActRepository {
    fun getQreWithResultsById(id: UUID): IQreWithResults?
}
