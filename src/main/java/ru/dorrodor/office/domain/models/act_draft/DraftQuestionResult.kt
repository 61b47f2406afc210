/*
 * A draft answer to one question; a null answerId marks a question-level result, and the id
 * defaults to a random UUID.
 */
package ru.dorrodor.office.domain.models.act_draft

import java.util.UUID
import ru.dorrodor.office.domain.models.act_common.IQuestionResult

data class DraftQuestionResult(
    override val id: UUID = UUID.randomUUID(),
    override val questionnaireId: UUID,
    override val questionId: UUID,
    override val answerId: UUID?,
    override val answerText: String? = null,
) : IQuestionResult
