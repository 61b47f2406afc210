/*
 * Bundles a draft act with optional questionnaires and files, exposing the act's id and committee
 * directly.
 */
package ru.dorrodor.office.domain.models.act_draft

data class DraftActWithDetail(
    val act: DraftAct,

    val questionnaires: List<DraftQreWithType>? = null,

    val files: List<DraftFileAct>? = null
) {
    val id = act.id
    val committee = act.committee
}
