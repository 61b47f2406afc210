/*
 * Flattens a full act's nested tree of questionnaires, results, documents and document files into
 * the flat lists of a data act. getDataAct walks the tree once and collects each level into its
 * own list. It then chooses DataAct or DraftDataAct by the concrete act type and keeps only
 * elements of the matching concrete classes.
 */
package ru.dorrodor.office.domain.models.act_common

import ru.dorrodor.office.domain.models.act.DataAct
import ru.dorrodor.office.domain.models.act.Document
import ru.dorrodor.office.domain.models.act.FileDocumentResult
import ru.dorrodor.office.domain.models.act.FullAct
import ru.dorrodor.office.domain.models.act.QuestionResult
import ru.dorrodor.office.domain.models.act.Questionnaire
import ru.dorrodor.office.domain.models.act_draft.DraftDataAct
import ru.dorrodor.office.domain.models.act_draft.DraftDocument
import ru.dorrodor.office.domain.models.act_draft.DraftFileDocumentResult
import ru.dorrodor.office.domain.models.act_draft.DraftFullAct
import ru.dorrodor.office.domain.models.act_draft.DraftQuestionResult
import ru.dorrodor.office.domain.models.act_draft.DraftQuestionnaire
import ru.dorrodor.office.domain.models.file.IFile

fun IFullAct.getDataAct(): IDataAct = mutableListOf<IQuestionnaire>().let { qres ->
    mutableListOf<IQuestionResult>().let { results ->
        mutableListOf<IDocument>().let { docs ->
            mutableListOf<IFile>().let { files ->
                questionnaires?.forEach { qre ->
                    qres.add(qre.qre)
                    // A null list at any level is skipped, so a questionnaire with no results adds
                    // only itself.
                    qre.results?.forEach { result ->
                        results.add(result.result)
                        result.documents?.forEach { document ->
                            docs.add(document.document)
                            document.files?.forEach { file ->
                                files.add(file)
                            }
                        }
                    }
                }

                // filterIsInstance drops elements of the other family, so a FullAct holding a
                // DraftQuestionnaire loses it without error. Act-level files come from this.files
                // rather than the collected document files, and null becomes an empty list. Any
                // other IFullAct implementation throws IllegalStateException.
                when(this){
                    is FullAct -> DataAct(this.act, qres.filterIsInstance<Questionnaire>(), results.filterIsInstance<QuestionResult>(), docs.filterIsInstance<Document>(), files.filterIsInstance<FileDocumentResult>(), this.files ?: emptyList())
                    is DraftFullAct -> DraftDataAct(this.act, qres.filterIsInstance<DraftQuestionnaire>(), results.filterIsInstance<DraftQuestionResult>(), docs.filterIsInstance<DraftDocument>(), files.filterIsInstance<DraftFileDocumentResult>(), this.files ?: emptyList())
                    else -> throw IllegalStateException("Not implemented IfullAct interface")
                }
            }
        }
    }
}
