/*
 * Joins a Questionnaire with its results and a QreTypeWithQuestions, and results defaults to an
 * empty list but still accepts null.
 */
package ru.dorrodor.office.domain.models.act

import ru.dorrodor.office.domain.models.act_common.IQreWithResults
import ru.dorrodor.office.domain.models.act_common.IQreWithType
import ru.dorrodor.office.domain.models.act_common.QreTypeWithQuestions

data class QreWithResults(
    override val qre: Questionnaire,
    override val results: List<QuestResultWithDocuments>? = emptyList(),
    override val twq: QreTypeWithQuestions
): IQreWithResults, IQreWithType {
    /**
     * Read from twq on each access, so it always matches the type held inside twq.
     */
    override val type: QuestionnaireType
        get() = twq.type
}
