/*
 * Defines the common shape of citizen records: an identifier, display and normalized names, and
 * optional personal fields. It restates equals, hashCode and toString as members of the contract.
 */
package ru.dorrodor.office.domain.models.citizen

import java.util.UUID

import org.threeten.bp.LocalDateTime

interface ICitizenItem {
    val id: UUID
    val name: String
    val normalizedName: String

    val lastName: String?
    val firstName: String?
    val middleName: String?
    val birthDate: LocalDateTime?

    val snils: String?
    val number: String?

    override fun equals(other: Any?): Boolean

    override fun hashCode(): Int

    override fun toString(): String
}
