package ru.dorrodor.office.domain.models.act_common

import java.util.UUID

//TODO переделать под сущности + добавить в DATa класс, и в ведение справочника с возможность мультиответов
interface IQuestionResult {
    val id: UUID
    val answerText: String?
    val questionnaireId: UUID
    val answerId: UUID?
    val questionId: UUID
}
