/*
 * Converts a draft act to an Act, copying every field except isNew.
 */
package ru.dorrodor.office.domain.models.act_draft

import ru.dorrodor.office.domain.models.act.Act

fun DraftAct.toItem() = Act(
    id, personId, date, number, committee, result, serviceForms, categories, isSync=isSync
)
