/*
 * Couples a question with its draft result, which may be null; QWAR reads both.
 */
package ru.dorrodor.office.domain.models.act.ui

import ru.dorrodor.office.domain.models.act.Question
import ru.dorrodor.office.domain.models.act_draft.DraftQuestResultWithDocuments

data class QWR(
    val question: Question,
    val result: DraftQuestResultWithDocuments?
)
