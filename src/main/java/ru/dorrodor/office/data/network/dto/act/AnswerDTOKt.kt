/*
 * Maps an AnswerDTO to the domain Answer, taking the question and questionnaire type ids from the
 * caller and turning null document types into an empty list.
 */
package ru.dorrodor.office.data.network.dto.act

import java.util.UUID
import ru.dorrodor.office.domain.models.act.Answer

fun AnswerDTO.toAnswer(questionId: UUID, questionnaireType: UUID) = Answer(
    id = id,
    questionId = questionId,
    questionnaireTypeId = questionnaireType,
    type = type,
    text = text,
    confirmedByDocument = confirmedByDocument,
    group = group,
    level = level,
    documentsTypes = documentTypes?.map { it.toDocumentType() } ?: emptyList()
)
