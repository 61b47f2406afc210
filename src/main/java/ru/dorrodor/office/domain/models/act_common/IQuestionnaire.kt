/*
 * A questionnaire record tied to an act by actId, with its type, an optional date and two flags.
 */
package ru.dorrodor.office.domain.models.act_common

import java.util.UUID

import org.threeten.bp.LocalDateTime

interface IQuestionnaire {
    val id: UUID
    val typeId: UUID
    val date: LocalDateTime?
    val actId: UUID
    val isDeletable: Boolean
    val isSync: Boolean
}
