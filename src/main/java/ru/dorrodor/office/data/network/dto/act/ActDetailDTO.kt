/*
 * Parses an act's detail payload from JSON and flattens its nested questionnaires into flat domain
 * lists. Questionnaires hold question results, results hold documents, and documents hold files.
 * Each public getter walks this tree and tags every mapped child with its parent's id.
 */
package ru.dorrodor.office.data.network.dto.act

import com.squareup.moshi.JsonClass
import java.util.UUID
import ru.dorrodor.office.data.network.UriFactory
import ru.dorrodor.office.data.network.dto.FileDTO
import ru.dorrodor.office.data.network.dto.toDocumentFile
import ru.dorrodor.office.domain.models.act.Document
import ru.dorrodor.office.domain.models.act.FileDocumentResult
import ru.dorrodor.office.domain.models.act.QuestionResult

@JsonClass(generateAdapter = true)
data class ActDetailDTO(
    val committee: String?,
    val result: String?,
    val serviceForms: List<Int>?,
    val categories: List<UUID>?,
    val questionnaires: List<QuestionnaireDTO>? = listOf(),
    val files: List<FileDTO>? = listOf()
) {

    private fun getAllQuestionResultDto(): List<QuestionResultDTO> {
        return questionnaires
            ?.flatMap { q -> q.results?.map { it } ?: listOf() }
            ?.map { it } ?: listOf()
    }

    fun getAllQuestionResult(): List<QuestionResult> {
        // Each result carries its questionnaire's id, and a null questionnaire list yields an
        // empty list.
        return questionnaires?.flatMap { q -> q.results.map { r -> r.toQuestionResult(q.id) } } ?: listOf()
    }

    private fun getAllDocumentsDto(): List<DocumentDTO> {
        return getAllQuestionResultDto().flatMap { it.documents?.map { c -> c } ?: listOf() }
    }

    fun getAllDocuments(): List<Document> {
        // Each document gets the id of the question result holding it, and a result with null
        // documents adds nothing.
        return getAllQuestionResultDto().flatMap { it.documents?.map { c -> c.toDocument(it.id) } ?: listOf() }
    }

    fun getFilesDocument(uriFactory: UriFactory): List<FileDocumentResult> {
        return getAllDocumentsDto().flatMap {
            // Each file gets a full-size and a preview URI from the factory, and documents with
            // null files are skipped.
            it.files?.map { f ->
                f.toDocumentFile(
                    documentId = it.id,
                    uriData = uriFactory.getImageUri(f.id, preview = false),
                    uriPreview = uriFactory.getImageUri(f.id, preview = true)
                )
            } ?: listOf()
        }
    }
}
