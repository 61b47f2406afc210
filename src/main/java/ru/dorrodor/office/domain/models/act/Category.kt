/*
 * Immutable category record; name and normalizedName default to empty strings, while every other
 * field must be supplied.
 */
package ru.dorrodor.office.domain.models.act

import java.util.UUID

data class Category(
    val id: UUID,
    val name: String = "",
    val normalizedName: String = "",
    val sortOrder: Int,
    val isNotSelectable: Boolean,
    val level: Int
)
