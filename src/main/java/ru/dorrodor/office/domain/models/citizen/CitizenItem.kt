/*
 * Serializable citizen list item implementing ICitizenItem; name and normalizedName default to
 * empty strings, other fields must be passed, possibly null.
 */
package ru.dorrodor.office.domain.models.citizen

import java.io.Serializable
import java.util.UUID

import org.threeten.bp.LocalDateTime

data class CitizenItem(
    override val id: UUID,
    override val name: String = "",
    override val normalizedName: String ="",
    override val lastName: String?,
    override val firstName: String?,
    override val middleName: String?,
    override val birthDate: LocalDateTime?,
    override val snils: String?,
    override val number: String?
):ICitizenItem, Serializable{
    /**
     * Returns only name, so string conversion shows it alone.
     */
    override fun toString(): String {
        return name
    }
}
