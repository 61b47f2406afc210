/*
 * A questionnaire belonging to an act and of a given type, with an optional date and flags for
 * deletion and sync, exposed through the shared questionnaire interface.
 */
package ru.dorrodor.office.domain.models.act

import java.util.UUID

import org.threeten.bp.LocalDateTime

import ru.dorrodor.office.domain.models.act_common.IQuestionnaire

data class Questionnaire(
    override val actId: UUID,
    override val id: UUID,
    override val date: LocalDateTime? = null,
    override val typeId: UUID,
    override val isDeletable: Boolean,
    override val isSync: Boolean
) : IQuestionnaire
