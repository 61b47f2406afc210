/*
 * Holds every field of IAct except isSync as a data class, so the generated equals compares two
 * acts by content alone.
 */
package ru.dorrodor.office.domain.models.act_common

import java.util.UUID

import org.threeten.bp.LocalDateTime

data class EssentialAct(
        val id: UUID,
        val personId: UUID,
        val date: LocalDateTime?,
        val number: String?,
        val committee: String,
        val result: String,
        val serviceForms: List<Int>,
        val categories: Map<UUID, Boolean>
) {
    /**
     * Reads each field from the given IAct and drops isSync, so two acts that differ only in sync
     * state compare equal.
     */
    constructor(act: IAct) : this(
            id = act.id,
            personId = act.personId,
            date = act.date,
            number = act.number,
            committee = act.committee,
            result = act.result,
            serviceForms = act.serviceForms,
            categories = act.categories
    )
}
