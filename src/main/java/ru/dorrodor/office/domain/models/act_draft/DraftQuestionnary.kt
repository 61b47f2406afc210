/*
 * Converts a draft questionnaire into a Questionnaire, copying its fields except deletability.
 */
package ru.dorrodor.office.domain.models.act_draft

import ru.dorrodor.office.domain.models.act.Questionnaire

fun DraftQuestionnaire.toItem(): Questionnaire{
    return Questionnaire(
        actId = actId,
        id = id,
        date = date,
        typeId = typeId,
        isDeletable = false,
        isSync = isSync
    )
}
