/*
 * Names a section; its id may be null, but its name may not.
 */
package ru.dorrodor.office.domain.models.act

import java.util.UUID

data class QuestionSectionType(
    val sectionId: UUID?,
    val sectionName: String,
)
