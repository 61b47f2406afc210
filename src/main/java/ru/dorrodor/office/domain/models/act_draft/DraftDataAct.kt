/*
 * Groups a draft act with its questionnaires, results, documents, document files and act files,
 * and invert turns the whole set into a DataAct by calling toItem on the act and on each list
 * element.
 */
package ru.dorrodor.office.domain.models.act_draft

import ru.dorrodor.office.domain.models.act.DataAct
import ru.dorrodor.office.domain.models.act_common.IDataAct

data class DraftDataAct(
    override val act: DraftAct,

    override val questionnaires: List<DraftQuestionnaire>,

    override val results: List<DraftQuestionResult>,

    override val documents: List<DraftDocument>,

    override val documentFiles: List<DraftFileDocumentResult>,

    override val files: List<DraftFileAct>,
) : IDataAct{
    /**
     * DataAct gets its arguments by position, so their order must match its parameters; each
     * mapped list keeps its source order and length.
     */
    override fun invert(): IDataAct = DataAct(
        act.toItem(),
        questionnaires.map{it.toItem()},
        results.map{it.toItem()},
        documents.map{it.toItem()},
        documentFiles.map{it.toItem()},
        files.map{it.toItem()},
    )
}
