/*
 * A questionnaire with its result subtrees and its type's questions.
 */
package ru.dorrodor.office.domain.models.act_common

interface IQreWithResults {
    val qre: IQuestionnaire
    val results: List<IQuestResultWithDocuments>?
    val twq: QreTypeWithQuestions
}
