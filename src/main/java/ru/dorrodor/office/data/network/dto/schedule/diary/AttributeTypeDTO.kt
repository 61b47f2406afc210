package ru.dorrodor.office.data.network.dto.schedule.diary

import com.squareup.moshi.JsonClass

import java.util.UUID

/**
 * Denote instance of AttributeType
 * Object without other object's links.
 */

@JsonClass(generateAdapter = true)
data class AttributeTypeDTO(
    val id: UUID,
    val name: String?,
    val typeId: Int,
    val typeName: String?,
    val isRequired: Boolean,
)
