/*
 * Groups an act with its questionnaires, results, documents and files in sets, so equality ignores
 * element order and duplicates.
 */
package ru.dorrodor.office.domain.models.act_common

import ru.dorrodor.office.domain.models.file.EssentialFile

data class EssentialDataAct(
        val act: EssentialAct,
        val questionnaires: Set<EssentialQuestionnaire>,
        val results: Set<EssentialResult>,
        val documents: Set<EssentialDocument>,
        val documentFiles: Set<EssentialFile>,
        val files: Set<EssentialFile>
)
