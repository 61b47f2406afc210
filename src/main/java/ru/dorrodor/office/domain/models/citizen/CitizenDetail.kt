/*
 * Full citizen record with name, document, address, phone and disability data, plus derived
 * display strings computed on each read; phones go through toDisplayString, and toString yields
 * only name.
 */
package ru.dorrodor.office.domain.models.citizen

import java.util.UUID

import org.threeten.bp.LocalDateTime

import ru.dorrodor.office.domain.models.Phone
import ru.dorrodor.office.domain.models.toDisplayString
import ru.dorrodor.utils.datetime.toddMMYYYY

data class CitizenDetail(
    val id: UUID,
    val name: String = "",
    val lastName: String?,
    val firstName: String?,
    val middleName: String?,
    val birthDate: LocalDateTime?,
    val latitude: Double?,
    val longitude: Double?,
    val snils: String?,
    val identityCard: String?,
    val addressId: UUID?,
    val address: String?,
    val phones: List<Phone>,
    val disability: String?,
    val isPermanent: Boolean,
    val disabilityDate: LocalDateTime?
) {
    val displayDisability: String
        get() {
            // Parts join with a leading space and the result is trimmed, so blank disability with
            // isPermanent gives just "бессрочно"; isPermanent wins, and disabilityDate is then
            // ignored.
            var result = ""
            if (!disability.isNullOrBlank()) {
                result += disability
            }

            if (isPermanent) {
                result += " бессрочно"
            } else if (disabilityDate != null) {
                result += " до ${disabilityDate.toddMMYYYY()}"
            }

            return result.trim()
        }
    val displayPhones: String
        get() = phones.toDisplayString()

    override fun toString(): String {
        return name
    }
}
