/*
 * Value pairing a questionnaire type with its questions; data class equality compares both fields.
 */
package ru.dorrodor.office.domain.models.act_common

import ru.dorrodor.office.domain.models.act.QuestionWithAnswers
import ru.dorrodor.office.domain.models.act.QuestionnaireType

data class QreTypeWithQuestions(
    val type: QuestionnaireType,
    val questions: List<QuestionWithAnswers>
)
