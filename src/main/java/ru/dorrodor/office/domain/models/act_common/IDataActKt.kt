/*
 * Reduces an IDataAct to Essential wrappers so that acts can be compared and hashed by content.
 * Each of the six collections becomes a set of wrappers, which drops order and any entries whose
 * wrappers compare equal. isDataEqual and getHashData both build on these wrappers.
 */
package ru.dorrodor.office.domain.models.act_common

import ru.dorrodor.office.domain.models.file.EssentialFile

fun IDataAct.toEssentialDataAct(): EssentialDataAct{
    val eEssentialAct = EssentialAct(this.act)

    val eQuestionnaires = questionnaires.map { eQreWithResult ->
        EssentialQuestionnaire(eQreWithResult)
    }.toSet()

    val eResults = results.map { EssentialResult(it) }.toSet()

    val eDocuments = documents.map { EssentialDocument(it) }.toSet()

    val eDocumentFiles = documentFiles.map { EssentialFile(it) }.toSet()

    val eFiles = files.map { EssentialFile(it) }.toSet()


    return EssentialDataAct(
        eEssentialAct,
        eQuestionnaires,
        eResults,
        eDocuments,
        eDocumentFiles,
        eFiles
    )
}

/**
 * Order and repetition do not count here: the lists [a, a, b] and [b, a] give equal sets when the
 * wrappers of each a match.
 */
fun IDataAct.isDataEqual(other: IDataAct): Boolean{
    // every part is compared before the results are combined
    val actEqual = EssentialAct(this.act) == EssentialAct(other.act)
    val questionnairesEqual = questionnaires.map { EssentialQuestionnaire(it) }.toSet() ==
            other.questionnaires.map { EssentialQuestionnaire(it) }.toSet()
    val resultsEqual = results.map { EssentialResult(it) }.toSet() ==
            other.results.map { EssentialResult(it) }.toSet()
    val documentsEqual = documents.map { EssentialDocument(it) }.toSet() ==
            other.documents.map { EssentialDocument(it) }.toSet()
    val documentFilesEqual = documentFiles.map { EssentialFile(it) }.toSet() ==
            other.documentFiles.map { EssentialFile(it) }.toSet()
    val filesEqual = files.map { EssentialFile(it) }.toSet() ==
            other.files.map { EssentialFile(it) }.toSet()

    return actEqual && questionnairesEqual && resultsEqual && documentsEqual && documentFilesEqual && filesEqual
}

fun IDataAct.getHashData(): Int{
    // Hashes the result of toEssentialDataAct, which is built from the same six wrapper sets that
    // isDataEqual compares.
    return this.toEssentialDataAct().hashCode()
}
