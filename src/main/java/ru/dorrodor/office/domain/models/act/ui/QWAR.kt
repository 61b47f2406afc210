/*
 * Pairs a QWR with its answers and exposes the question's fields; dResult is empty, never null,
 * when there is no answer text.
 */
package ru.dorrodor.office.domain.models.act.ui

data class QWAR(
    val question: QWR,
    val answers: List<AWR>
) {
    val id = question.question.id
    val type = question.question.type
    val dQuestionText = question.question.text
    val isQuestionRequired = question.question.isRequired

    val dResult: String? = question.result?.result?.answerText.orEmpty()
}
