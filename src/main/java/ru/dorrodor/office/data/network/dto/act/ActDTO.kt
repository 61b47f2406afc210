/*
 * Maps act data between its network form and the domain models. toAct and getData turn a received
 * ActDTO into a domain Act or a full DataAct, with UriFactory supplying the image URIs for root
 * files. toActDTO goes the other way: it builds an upload body from an IFullAct, keeping only
 * items not yet synced and dropping files whose ids the upload status lists as errors. Nested
 * questionnaires, results, documents and files are rebuilt level by level, and each null list
 * becomes an empty one.
 */
package ru.dorrodor.office.data.network.dto.act

import com.squareup.moshi.JsonClass
import java.util.UUID
import org.threeten.bp.LocalDateTime
import ru.dorrodor.office.data.network.UriFactory
import ru.dorrodor.office.data.network.dto.FileDTO
import ru.dorrodor.office.data.network.dto.toRootFile
import ru.dorrodor.office.domain.models.act.Act
import ru.dorrodor.office.domain.models.act.DataAct
import ru.dorrodor.office.domain.models.act_common.IFullAct
import ru.dorrodor.office.domain.models.file.UploadFileStatus

/**
 * id and detail may be null; number defaults to null when the key is absent.
 */
@JsonClass(generateAdapter = true)
data class ActDTO (
    val id: UUID?,
    val personId: UUID,
    val date: LocalDateTime,
    val number: String? = null,
    val detail: ActDetailDTO?
)

/**
 * A null id gets a fresh random UUID on each call. The category list becomes a map in which every
 * listed category is set to true.
 */
fun ActDTO.toAct() = Act(
    id = id ?: UUID.randomUUID(),
    personId = personId,
    date = date,
    number = number,
    committee = detail?.committee ?: "",
    result = detail?.result ?: "",
    serviceForms = detail?.serviceForms ?: listOf(),
    categories = detail?.categories?.associateWith { true } ?: mapOf()
)

/**
 * Every child list falls back to empty when detail or the list is null. The act, its
 * questionnaires and its root files share uuid; root files get both a full and a thumbnail
 * image URI.
 */
fun ActDTO.getData(uriFactory: UriFactory): DataAct {
    // The UUID is drawn once and reused. toAct draws its own random id when id is null, and the
    // copy below overwrites that id.
    val uuid = id ?: UUID.randomUUID()
    return DataAct(
        act = toAct().copy(id = uuid),
        questionnaires = detail?.questionnaires?.map { it.toQuestionnaire(uuid) } ?: listOf(),
        results = detail?.getAllQuestionResult() ?: listOf(),
        documents = detail?.getAllDocuments() ?: listOf(),
        documentFiles = detail?.getFilesDocument(uriFactory) ?: listOf(),
        files = detail?.files?.map { it.toRootFile(
            actId = uuid,
            uriData = uriFactory.getImageUri(it.id, preview = false),
            uriPreview = uriFactory.getImageUri(it.id, preview = true)
        ) } ?: listOf()
    )
}

/**
 * The id is sent only for an act that is already synced; otherwise it is null. date is the current
 * time rather than act.date, number stays at its null default, and file data is always null. Every
 * category key is sent whatever its Boolean value, so {A=true, B=false} becomes [A, B].
 */
fun IFullAct.toActDTO(uploadStatus: UploadFileStatus): ActDTO = ActDTO(
    id = if (act.isSync) act.id else null,
    personId = act.personId,
    date = LocalDateTime.now(),
    detail = ActDetailDTO(
        committee = act.committee,
        result = act.result,
        serviceForms = act.serviceForms,
        categories = act.categories.keys.toList(),
        questionnaires = questionnaires?.filter { !it.qre.isSync }
            ?.map { q -> QuestionnaireDTO(
                id = q.qre.id,
                date = q.qre.date,
                type = q.qre.typeId,
                results = q.results?.map { r -> QuestionResultDTO(
                    id = r.result.id,
                    questionId = r.result.questionId,
                    answerId = r.result.answerId,
                    answerText = r.result.answerText,
                    documents = r.documents?.map { d -> DocumentDTO(
                        id = d.document.id,
                        type = d.document.type,
                        files = d.files
                            ?.filter { !it.isSync && !uploadStatus.errorIds.contains(it.id)  }
                            ?.map { f -> FileDTO(
                                id = f.id,
                                name = f.name,
                                description = f.description,
                                data = null
                            ) } ?: listOf()
                    ) } ?: listOf()
                ) } ?: listOf()
            ) } ?: listOf(),
        files = files
            ?.filter { !it.isSync && !uploadStatus.errorIds.contains(it.id)  }
            ?.map { f -> FileDTO(
                id = f.id,
                name = f.name,
                description = f.description,
                data = null
            ) } ?: listOf()
    )
)
