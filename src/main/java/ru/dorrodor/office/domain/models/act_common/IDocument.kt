package ru.dorrodor.office.domain.models.act_common

import java.util.UUID

//TODO названия IDocument IFile не нравятся, подумать
interface IDocument {
    val id: UUID
    val qResultId: UUID?
    val type: UUID
}
