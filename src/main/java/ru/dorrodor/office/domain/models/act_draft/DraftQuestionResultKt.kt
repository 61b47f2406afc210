/*
 * Copies every field of a draft question result, including its id, into a QuestionResult, so both
 * share one identity.
 */
@file:JvmName("DraftQuestionResultKt")

package ru.dorrodor.office.domain.models.act_draft

import ru.dorrodor.office.domain.models.act.QuestionResult

fun DraftQuestionResult.toItem() = QuestionResult(
    id = this@toItem.id,
    questionnaireId = this@toItem.questionnaireId,
    questionId = this@toItem.questionId,
    answerId = this@toItem.answerId,
    answerText = this@toItem.answerText
)
