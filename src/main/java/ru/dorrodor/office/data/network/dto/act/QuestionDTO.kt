/*
 * Holds one question as received over the network, with its section, parent section and nested
 * answers; Moshi generates its JSON adapter from the annotation.
 */
package ru.dorrodor.office.data.network.dto.act

import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class QuestionDTO(
    val id: UUID,
    val text: String? = "",
    val type: Int,
    val isRequired: Boolean,
    val sectionId: UUID?,
    val sectionName: String?,
    val parentSectionId: UUID?,
    val parentSectionName: String?,
    val answers: List<AnswerDTO>?
)
