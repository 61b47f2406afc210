@file:JvmName("ActKt")

package ru.dorrodor.office.domain.models.act

import ru.dorrodor.office.domain.models.act_draft.DraftAct

/**
 * isSync carries over. Drafts built here always have isNew set to false.
 */
fun Act.toDraft() = DraftAct(
    id = id,
    personId = personId,
    date = date,
    number = number,
    committee = committee,
    result = result,
    serviceForms = serviceForms,
    categories = categories,
    isSync = isSync,
    isNew = false
)
