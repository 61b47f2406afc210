/*
 * Converts a question result into its draft form by passing its five fields positionally, so the
 * order must match the draft constructor's parameters.
 */
@file:JvmName("QuestionResultKt")

package ru.dorrodor.office.domain.models.act

import ru.dorrodor.office.domain.models.act_draft.DraftQuestionResult

fun QuestionResult.toDraft(): DraftQuestionResult =
    DraftQuestionResult(
        id, questionnaireId, questionId,
        answerId, answerText
    )
