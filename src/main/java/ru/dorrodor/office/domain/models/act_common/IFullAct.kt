/*
 * An act with its questionnaire tree and act-level files, both nullable.
 */
package ru.dorrodor.office.domain.models.act_common

import ru.dorrodor.office.domain.models.file.IFile

interface IFullAct {
    val act: IAct
    val questionnaires: List<IQreWithResults>?
    val files: List<IFile>?
}
