/*
 * Maps a DocumentTypeDTO to the domain DocumentType, turning a null name into an empty string.
 */
package ru.dorrodor.office.data.network.dto.act

import ru.dorrodor.office.domain.models.act.DocumentType

fun DocumentTypeDTO.toDocumentType() = DocumentType(
    id = id,
    name = name.orEmpty()
)
