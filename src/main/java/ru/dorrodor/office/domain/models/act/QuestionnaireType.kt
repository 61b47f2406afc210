/*
 * A questionnaire type whose toString returns only its name, which is empty by default.
 */
package ru.dorrodor.office.domain.models.act

import java.util.UUID

data class QuestionnaireType(
    val id: UUID,
    val name: String = ""
) {
    override fun toString() = name
}
