/*
 * Holds a document type's id and a nullable, defaulted name.
 */
package ru.dorrodor.office.data.network.dto.act

import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class DocumentTypeDTO(
    val id: UUID,
    val name: String? = ""
)
