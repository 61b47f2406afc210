/*
 * Holds an act's draft state with the same fields as IAct, plus isNew, which DraftAct.toItem drops
 * when turning the draft into an Act.
 */
package ru.dorrodor.office.domain.models.act_draft

import java.util.UUID

import org.threeten.bp.LocalDateTime

import ru.dorrodor.office.domain.models.act_common.IAct

/**
 * Only id, personId, isSync and isNew lack defaults, so every caller must supply those four.
 */
data class DraftAct(
    override val id: UUID,
    override val personId: UUID,
    override val date: LocalDateTime? = null,
    override val number: String? = null,
    override val committee: String = "",
    override val result: String = "",
    override val serviceForms: List<Int> = emptyList(),
    override val categories: Map<UUID,Boolean> = emptyMap(),
    override val isSync: Boolean,
    // новый или нет
    val isNew: Boolean,
) : IAct
