/*
 * Holds a question section with its tab number and required flag, and builds two annotated labels
 * from the section name, each passed through toAnnotated with the required flag.
 */
package ru.dorrodor.office.domain.models.act

import androidx.compose.ui.text.AnnotatedString
import ru.dorrodor.office.domain.models.act.SectionTabContract.MAX_DISPLAY_SYMBOL
import ru.dorrodor.components.compose.toAnnotated

data class SectionTab(
    val number: Int,
    val isRequired: Boolean,
    val section: QuestionSectionType
) {
    val dNameSection: AnnotatedString =
        section.sectionName.toAnnotated(isRequired)

    val dTabName: AnnotatedString =
        when {
            section.sectionId == null -> "Прочее"
            // A null section id is checked first and gives "Прочее"; otherwise a 12-character name
            // becomes its first 10 characters plus "...", 13 in total.
            section.sectionName.length > MAX_DISPLAY_SYMBOL -> "${
                section.sectionName.subSequence(
                    startIndex = 0,
                    endIndex = MAX_DISPLAY_SYMBOL
                )
            }..."
            else -> section.sectionName
        }.toAnnotated(isRequired)
}
