/*
 * Maps network questions into domain Questions and flattens their nested answers into a separate
 * list, all tagged with a questionnaire type id supplied by the caller.
 */
package ru.dorrodor.office.data.network.dto.act

import ru.dorrodor.office.domain.models.act.Answer
import ru.dorrodor.office.domain.models.act.Question
import ru.dorrodor.office.domain.models.act.QuestionSectionType
import java.util.UUID

/**
 * Null section names and text become empty strings, but section ids stay nullable.
 */
fun QuestionDTO.toQuestion(questionnaireTypeId: UUID) = Question(
    id = id,
    questionnaireTypeId = questionnaireTypeId,
    type = type,
    section = QuestionSectionType(
        sectionId = sectionId,
        sectionName = sectionName.orEmpty()
    ),
    parentSection = QuestionSectionType(
        sectionId = parentSectionId,
        sectionName = parentSectionName.orEmpty()
    ),
    text = text.orEmpty(),
    isRequired = isRequired
)

/**
 * Questions keep input order. Answers are concatenated in question order, each linked to its
 * parent question's id, and a null answers list adds nothing.
 */
fun List<QuestionDTO>.getData(questionnaireTypeId: UUID): Pair<List<Question>, List<Answer>> {
    val questions = arrayListOf<Question>()
    val answers = arrayListOf<Answer>()
    forEach { question ->
        questions.add(question.toQuestion(questionnaireTypeId))
        question.answers?.forEach { answer ->
            answers.add(answer.toAnswer(questionId = question.id, questionnaireType = questionnaireTypeId))
        }
    }
    return questions to answers
}
