/*
 * A question result with its attached documents, which may be null.
 */
package ru.dorrodor.office.domain.models.act_common

interface IQuestResultWithDocuments {
    val result: IQuestionResult
    val documents: List<IDocumentWithFiles>?
}
