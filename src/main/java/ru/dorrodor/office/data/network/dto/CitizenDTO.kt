/*
 * Holds a citizen record as Moshi reads it and maps it to two domain item types through nearly
 * identical extensions that differ only in the class they build.
 */
package ru.dorrodor.office.data.network.dto

import com.squareup.moshi.JsonClass
import java.util.UUID
import ru.dorrodor.office.data.utils.getName
import ru.dorrodor.office.domain.models.citizen.CitizenItem
import ru.dorrodor.office.domain.models.citizen.MedicalCitizenItem
import ru.dorrodor.utils.datetime.toLocalDateTime

@JsonClass(generateAdapter = true)
data class CitizenDTO(
    val id:String,
    val birthDate:String?,
    val lastName:String?,
    val firstName:String?,
    val middleName:String?,
    val snils:String?,
    val number:String?,
)

fun CitizenDTO.toCitizenItem() : CitizenItem {

    /**
     * The display name comes from getName over the three parts; its uppercased copy becomes
     * normalizedName.
     */
    val name = getName(lastName, firstName, middleName)

    /**
     * UUID.fromString throws IllegalArgumentException on a malformed id, and a null birthDate
     * stays null instead of being parsed.
     */
    return CitizenItem(
        id = UUID.fromString(id),
        name = name,
        normalizedName = name.uppercase(),
        lastName = lastName,
        middleName = middleName,
        firstName = firstName,
        birthDate = birthDate?.toLocalDateTime(),
        snils = snils,
        number = number
    )
}

fun CitizenDTO.toMedicalCitizenItem() : MedicalCitizenItem {

    val name = getName(lastName, firstName, middleName)

    return MedicalCitizenItem(
        id = UUID.fromString(id),
        name = name,
        normalizedName = name.uppercase(),
        lastName = lastName,
        middleName = middleName,
        firstName = firstName,
        birthDate = birthDate?.toLocalDateTime(),
        snils = snils,
        number = number
    )
}
