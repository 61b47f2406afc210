/*
 * Maps a draft document to a Document, passing id, qResultId and type by position.
 */
package ru.dorrodor.office.domain.models.act_draft

import ru.dorrodor.office.domain.models.act.Document

fun DraftDocument.toItem() = Document(id, qResultId, type)
