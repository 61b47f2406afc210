/*
 * Pairs a question with its answers, which default to an empty list.
 */
package ru.dorrodor.office.domain.models.act

data class QuestionWithAnswers(
    val question: Question,
    val answers: List<Answer> = emptyList(),
)
