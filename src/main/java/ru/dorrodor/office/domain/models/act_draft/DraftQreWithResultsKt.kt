/*
 * Builds questions-with-answers view items from a draft questionnaire, attaching matching results,
 * then groups those items into numbered parent-section tabs, each holding numbered section tabs.
 */
@file:JvmName("DraftQreWithResultsKt")

package ru.dorrodor.office.domain.models.act_draft

import ru.dorrodor.office.domain.models.act.SectionTab
import ru.dorrodor.office.domain.models.act.toSectionTab
import ru.dorrodor.office.domain.models.act.ui.AWR
import ru.dorrodor.office.domain.models.act.ui.QWAR
import ru.dorrodor.office.domain.models.act.ui.QWR

fun DraftQreWithResults.toQWARs(): List<QWAR> {
    val results = this.results
    return this.twq.questions.map { q ->
        q.run {
            // The question-level result is the first with no answerId; only answers whose
            // questionnaireTypeId equals the draft's typeId are kept.
            QWAR(
                question = QWR(
                    question = this.question,
                    result = results?.firstOrNull { r -> r.result.questionId == this.question.id && r.result.answerId == null }
                ),
                answers = (this.answers.filter { it.questionnaireTypeId == this@toQWARs.qre.typeId }).map {
                    // Answer results must match both questionId and the answer's id; null results
                    // give an empty list.
                    AWR(
                        answer = it,
                        results = results?.filter { r ->
                            r.result.questionId == this.question.id && r.result.answerId == it.id
                        } ?: emptyList(),
                    )
                }
            )
        }
    }
}

/**
 * groupBy keeps first-appearance order, so sections are numbered from 1 in that order, and a tab
 * is required if any question in it is.
 */
fun List<QWAR>.toGrouped(): Map<SectionTab, Map<SectionTab, List<QWAR>>> {
    return this
        .groupBy { it.question.question.parentSection }.entries.mapIndexed { i, entry ->
            Pair(
                entry.key.toSectionTab(
                    number = i + 1,
                    isRequired = entry.value.any { it.question.question.isRequired },
                ),
                entry.value.groupBy { it.question.question.section }.entries.mapIndexed { j, entry ->
                    Pair(
                        entry.key.toSectionTab(
                            number = j + 1,
                            isRequired = entry.value.any { it.question.question.isRequired }
                        ),
                        entry.value
                    )
                }.toMap(),
            )
        }.toMap()
}
