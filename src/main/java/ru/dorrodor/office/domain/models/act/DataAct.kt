/*
 * Bundles an act with its questionnaires, results, documents, document files and files behind the
 * IDataAct interface. The bundle can be converted into its draft counterpart, DraftDataAct, by
 * passing each part through its toDraft extension.
 */
package ru.dorrodor.office.domain.models.act

import ru.dorrodor.office.domain.models.act_common.IDataAct
import ru.dorrodor.office.domain.models.act_draft.DraftDataAct
import ru.dorrodor.office.domain.models.file.FileAct
import ru.dorrodor.office.domain.models.file.toDraft

data class DataAct(
    override val act: Act,
    override val questionnaires: List<Questionnaire>,
    override val results: List<QuestionResult>,
    override val documents: List<Document>,
    override val documentFiles: List<FileDocumentResult>,
    override val files: List<FileAct>
) : IDataAct {

    /**
     * Builds a new DraftDataAct by converting the act and every list element with toDraft; map
     * keeps each list's order and size, and this object is left unchanged.
     */
    override fun invert(): IDataAct {
        return DraftDataAct(
            act.toDraft(),
            questionnaires.map { it.toDraft() },
            results.map { it.toDraft() },
            documents.map { it.toDraft() },
            documentFiles.map { it.toDraft() },
            files.map { it.toDraft() }
        )
    }
}
