/*
 * Links one QuestionResult to its documents, each carrying its own files, and documents defaults
 * to null.
 */
package ru.dorrodor.office.domain.models.act

import ru.dorrodor.office.domain.models.act_common.IQuestResultWithDocuments

data class QuestResultWithDocuments(
    override val result: QuestionResult,
    override val documents: List<DocumentWithFiles>? = null,
) : IQuestResultWithDocuments
