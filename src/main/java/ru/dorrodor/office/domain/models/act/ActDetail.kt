/*
 * Plain value for an act's detail fields, with empty text defaults.
 */
package ru.dorrodor.office.domain.models.act

import java.util.UUID

data class ActDetail(
    val committee: String = "",
    val result: String = "",
    val serviceForms: List<Int>,
    val categories: Map<UUID, Boolean>
)
