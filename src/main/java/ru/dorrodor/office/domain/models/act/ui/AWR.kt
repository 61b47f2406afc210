package ru.dorrodor.office.domain.models.act.ui

import ru.dorrodor.office.domain.models.act.Answer
import ru.dorrodor.office.domain.models.act_draft.DraftQuestResultWithDocuments

/**
 * Ответ с результатами вложенных контролов
 */
data class AWR(
    val answer: Answer,
    // Результаты вложенных контролов
    val results: List<DraftQuestResultWithDocuments>
) {
    val id = answer.id
    val group = answer.group
    val type = answer.type
    val dAnswerText = answer.text

    /** текст первого непустого ответа вложенного контрола  */
    val dNestedResult = results.firstOrNull {
        // Null or blank texts are skipped; if every result is blank, dNestedResult is an empty
        // string, never null.
        it.result.answerText.isNullOrBlank().not()
    }
        ?.result?.answerText.orEmpty()
}
