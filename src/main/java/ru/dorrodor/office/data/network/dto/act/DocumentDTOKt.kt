/*
 * Maps a DocumentDTO to a Document linked to qreId, dropping its files.
 */
@file:JvmName("DocumentDTOKt")

package ru.dorrodor.office.data.network.dto.act

import java.util.UUID
import ru.dorrodor.office.domain.models.act.Document

fun DocumentDTO.toDocument(qreId: UUID): Document = Document(
    id = id,
    qResultId = qreId,
    type = type
)
