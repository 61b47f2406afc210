/*
 * Extension that converts a Document into a DraftDocument by copying id, qResultId and type, with
 * Java callers seeing it in class DocumentKt.
 */
@file:JvmName("DocumentKt")

package ru.dorrodor.office.domain.models.act

import ru.dorrodor.office.domain.models.act_draft.DraftDocument

fun Document.toDraft(): DraftDocument =
    DraftDocument(
        id,
        qResultId,
        type
    )
