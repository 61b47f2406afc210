/*
 * Wraps a draft act and its optional questionnaires and files as an IFullAct, and works out its
 * id, committee, validity flags and questionnaire type ids once, at construction.
 */
package ru.dorrodor.office.domain.models.act_draft

import java.util.UUID
import ru.dorrodor.office.domain.models.act_common.IFullAct

data class DraftFullAct(
    override val act: DraftAct,
    override val questionnaires: List<DraftQreWithResults>? = null,
    override val files: List<DraftFileAct>? = null,
) : IFullAct {

    val id: UUID = act.id
    val committee: String = act.committee

    /**
     * A committee of only spaces, or empty categories or service forms, makes the act invalid.
     */
    val isActValid =
        act.committee.isNotBlank()
                && act.categories.isNotEmpty()
                && act.serviceForms.isNotEmpty()

    // A missing questionnaire list counts as valid
    val isQuestionnairesValid =
        questionnaires?.all { it.isValid } ?: true
    val isValid = isActValid && isQuestionnairesValid

    val qreIds: List<UUID> = questionnaires?.map { it.type.id } ?: emptyList()
}
