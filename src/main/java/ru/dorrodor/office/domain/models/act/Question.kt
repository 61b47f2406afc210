/*
 * Holds one question, tied to a questionnaire type by id and placed in a section within a parent
 * section.
 */
package ru.dorrodor.office.domain.models.act

import java.util.UUID

data class Question(
    val id: UUID,
    val questionnaireTypeId: UUID,
    val type: Int,
    val section: QuestionSectionType,
    val parentSection: QuestionSectionType,
    val text: String = "",
    val isRequired: Boolean,
)
