/*
 * Copies each phone field unchanged into the domain Phone model.
 */
package ru.dorrodor.office.data.network.dto

import ru.dorrodor.office.domain.models.Phone

fun PhoneDTO.toPhone() = Phone(code = this.code, number = this.number, ext = this.ext)
