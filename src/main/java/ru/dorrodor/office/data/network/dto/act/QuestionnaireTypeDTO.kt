/*
 * Carries a questionnaire type read from JSON. toQuestionnaireType copies its id and name into the
 * domain model unchanged.
 */
package ru.dorrodor.office.data.network.dto.act

import com.squareup.moshi.JsonClass
import java.util.UUID
import ru.dorrodor.office.domain.models.act.QuestionnaireType

@JsonClass(generateAdapter = true)
data class QuestionnaireTypeDTO(
    val id: UUID,
    val name: String
) {
    fun toQuestionnaireType() = QuestionnaireType(id = id, name = name)
}
