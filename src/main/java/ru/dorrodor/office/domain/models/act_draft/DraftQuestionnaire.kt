/*
 * Immutable draft questionnaire record implementing IQuestionnaire; date is optional and defaults
 * to null, while act, type and sync values must be given.
 */
package ru.dorrodor.office.domain.models.act_draft

import java.util.UUID

import org.threeten.bp.LocalDateTime

import ru.dorrodor.office.domain.models.act_common.IQuestionnaire

data class DraftQuestionnaire(
    override val actId: UUID,
    override val id: UUID,
    override val date: LocalDateTime? = null,
    override val typeId: UUID,
    override val isDeletable: Boolean,
    override val isSync: Boolean
):IQuestionnaire
