/*
 * Converts a FileAct into a DraftFileAct by copying every field one-to-one under the same names.
 */
package ru.dorrodor.office.domain.models.file

import ru.dorrodor.office.domain.models.act_draft.DraftFileAct

fun FileAct.toDraft() =
    DraftFileAct(
        id = id,
        actId = actId,
        name = name,
        description = description,
        uriData = uriData,
        size = size,
        uriPreview = uriPreview,
        isSync = isSync
    )
