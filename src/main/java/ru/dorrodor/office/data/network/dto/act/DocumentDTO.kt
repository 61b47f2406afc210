/*
 * Holds a document's id, type id and files, with files empty when absent.
 */
package ru.dorrodor.office.data.network.dto.act

import com.squareup.moshi.JsonClass
import java.util.UUID
import ru.dorrodor.office.data.network.dto.FileDTO

@JsonClass(generateAdapter = true)
data class DocumentDTO(
    val id: UUID,
    val type: UUID,
    val files: List<FileDTO> = emptyList()
)
