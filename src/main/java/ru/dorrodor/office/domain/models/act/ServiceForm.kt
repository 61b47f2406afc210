/*
 * Describes a sortable service form whose toString returns only its name.
 */
package ru.dorrodor.office.domain.models.act

data class ServiceForm(
    val id: Int,
    val name: String = "",
    val normalizedName: String = "",
    val sortOrder: Int
) {
    override fun toString(): String = name
}
