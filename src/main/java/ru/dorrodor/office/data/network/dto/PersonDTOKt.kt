/*
 * Maps a network PersonDTO to the domain Person. It builds a display name from the non-blank name
 * parts, parses id as a UUID and converts birthDate to a LocalDateTime.
 */
package ru.dorrodor.office.data.network.dto

import java.util.UUID

import org.threeten.bp.LocalDateTime

import ru.dorrodor.office.data.utils.onlyFirstUpper
import ru.dorrodor.office.domain.models.Person
import ru.dorrodor.utils.datetime.toLocalDateTime

fun PersonDTO.toPerson() : Person {
    // Each non-blank part is passed through onlyFirstUpper and appended after a space. With
    // lastName and middleName set and firstName blank, the result is " L M", which trim turns into
    // "L M".
    var fullName = ""
    if (!this.lastName.isNullOrBlank()) { fullName = "${fullName} ${this.lastName!!.onlyFirstUpper()}" }
    if (!this.firstName.isNullOrBlank()) { fullName = "${fullName} ${this.firstName!!.onlyFirstUpper()}" }
    if (!this.middleName.isNullOrBlank()) { fullName = "${fullName} ${this.middleName!!.onlyFirstUpper()}" }
    fullName = fullName.trim()

    return Person(
        id = UUID.fromString(this.id),
        name = fullName,
        lastName = this.lastName,
        firstName = this.firstName,
        middleName = this.middleName,
        birthDate = this.birthDate?.toLocalDateTime(),
        email = this.email,
        materialStatus = this.maritalStatus,
        identityCard = this.identityCard,
        address = this.address
    )
}
