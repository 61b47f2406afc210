/*
 * Records one answer to a question in a questionnaire, by answer id or free text, either of which
 * may be null; the record id defaults to a random UUID.
 */
package ru.dorrodor.office.domain.models.act

import java.util.UUID

import ru.dorrodor.office.domain.models.act_common.IQuestionResult

data class QuestionResult(
    override val id: UUID = UUID.randomUUID(),
    override val questionnaireId: UUID,
    override val questionId: UUID,
    override val answerId: UUID?,
    override val answerText: String? = null,
) : IQuestionResult
