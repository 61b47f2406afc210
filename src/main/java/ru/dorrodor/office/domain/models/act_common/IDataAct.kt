/*
 * Describes an act together with its questionnaires, results, documents and files as lists; invert
 * returns another IDataAct.
 */
package ru.dorrodor.office.domain.models.act_common

import ru.dorrodor.office.domain.models.file.IFile

interface IDataAct {
    val act: IAct
    val questionnaires: List<IQuestionnaire>
    val results: List<IQuestionResult>
    val documents: List<IDocument>
    val documentFiles: List<IFile>
    val files: List<IFile>

    fun invert(): IDataAct
}
