/*
 * Keeps a questionnaire's id, actId, nullable date and typeId, read from IQuestionnaire, so data
 * class equality compares questionnaires by these four values only.
 */
package ru.dorrodor.office.domain.models.act_common

import java.util.UUID

import org.threeten.bp.LocalDateTime

data class EssentialQuestionnaire(
        val id: UUID,
        val actId: UUID,
        val date: LocalDateTime?,
        val typeId: UUID
) {
    constructor(questionnaire: IQuestionnaire) : this(
            id = questionnaire.id,
            actId = questionnaire.actId,
            date = questionnaire.date,
            typeId = questionnaire.typeId)
}
