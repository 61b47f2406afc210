/*
 * Network-side shape of one answered question: two required ids, an optional answer id and text,
 * and attached documents that default to empty.
 */
package ru.dorrodor.office.data.network.dto.act

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class QuestionResultDTO(
    val id: UUID,
    @Json(name = "question")
    val questionId: UUID,
    @Json(name = "answer")
    val answerId: UUID?,
    val answerText: String?,
    val documents: List<DocumentDTO> = emptyList(),
)
