/*
 * Serializable medical citizen record that fulfills both the citizen shape and the single-removal
 * item shape. Its title is its display name, it reports no parent, and its text form is the name
 * alone. The name and normalizedName fields default to empty strings when omitted.
 */
package ru.dorrodor.office.domain.models.citizen

import com.squareup.moshi.JsonClass

import java.util.UUID

import org.threeten.bp.LocalDateTime

import ru.dorrodor.office.domain.models.ISingleRemoveItem

@JsonClass(generateAdapter = true)
data class MedicalCitizenItem(
    override val id: UUID,
    override val name: String = "",
    override val normalizedName: String = "",

    override val lastName: String?,
    override val firstName: String?,
    override val middleName: String?,
    override val birthDate: LocalDateTime?,

    override val snils: String?,
    override val number: String?
) : ICitizenItem, ISingleRemoveItem {
    override val title: String
        get() = name

    override val parentId: UUID?
        get() = null

    override fun toString(): String {
        return name
    }
}
