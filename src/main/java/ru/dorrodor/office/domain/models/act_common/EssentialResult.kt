/*
 * Records one answer to a question within a questionnaire; answerId and answerText are both
 * nullable, and the IQuestionResult constructor reads just these five fields.
 */
package ru.dorrodor.office.domain.models.act_common

import java.util.UUID

data class EssentialResult(
        val id: UUID,
        val questionnaireId: UUID,
        val questionId: UUID,
        val answerId: UUID?,
        val answerText: String?
) {
    constructor(result: IQuestionResult) : this(id = result.id,
            questionnaireId = result.questionnaireId,
            questionId = result.questionId,
            answerId = result.answerId,
            answerText = result.answerText)
}
