/*
 * Pairs a draft questionnaire with its type, which stays null until supplied.
 */
package ru.dorrodor.office.domain.models.act_draft

import ru.dorrodor.office.domain.models.act.QuestionnaireType
import ru.dorrodor.office.domain.models.act_common.IQreWithType

data class DraftQreWithType(
    override val qre: DraftQuestionnaire,
    override val type: QuestionnaireType? = null,
) : IQreWithType
