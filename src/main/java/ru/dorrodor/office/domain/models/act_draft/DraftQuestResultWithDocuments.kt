/*
 * Holds one draft question result with its attached documents, which default to null, not empty.
 */
package ru.dorrodor.office.domain.models.act_draft

import ru.dorrodor.office.domain.models.act_common.IQuestResultWithDocuments

class DraftQuestResultWithDocuments(
    override val result: DraftQuestionResult,
    override val documents: List<DraftDocumentWithFiles>? = null
) : IQuestResultWithDocuments
