/*
 * Bundles a draft questionnaire with its results and the questions of its type, and computes once,
 * at construction, whether any question is required and whether each required question has a
 * result.
 */
package ru.dorrodor.office.domain.models.act_draft

import ru.dorrodor.office.domain.models.act.QuestionnaireType
import ru.dorrodor.office.domain.models.act_common.IQreWithResults
import ru.dorrodor.office.domain.models.act_common.IQreWithType
import ru.dorrodor.office.domain.models.act_common.QreTypeWithQuestions

data class DraftQreWithResults(
    override val qre: DraftQuestionnaire,
    override val results: List<DraftQuestResultWithDocuments>? = listOf(),
    override val twq: QreTypeWithQuestions,
) : IQreWithResults, IQreWithType {

    val isRequired = twq.questions.any { q -> q.question.isRequired }

    /**
     * True when no question is required; otherwise a null results list makes it false.
     */
    val isValid = twq.questions.filter { q -> q.question.isRequired }.all { q ->
        this.results?.any { r -> r.result.questionId == q.question.id } ?: false
    }

    override val type: QuestionnaireType
        get() = twq.type
}
