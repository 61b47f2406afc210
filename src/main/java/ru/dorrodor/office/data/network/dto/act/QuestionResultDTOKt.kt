/*
 * Turns a network question result into the domain model, attaching the given questionnaire id and
 * dropping documents.
 */
package ru.dorrodor.office.data.network.dto.act

import java.util.UUID
import ru.dorrodor.office.domain.models.act.QuestionResult

fun QuestionResultDTO.toQuestionResult(questionnaireId: UUID) = QuestionResult(id,
    questionnaireId, questionId, answerId, answerText)
