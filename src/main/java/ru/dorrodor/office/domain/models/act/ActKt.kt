@file:JvmName("ActKt")

package ru.dorrodor.office.domain.models.act

import ru.dorrodor.office.domain.models.act_draft.DraftAct

/**
 * isSync carries over as isStart. Drafts built here always have isFromInternet set to false.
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
    isStart = isSync,
    isFromInternet = false
)
