/*
 * Optional search fields, where null means no constraint, plus a required isInitial flag.
 */
package ru.dorrodor.office.domain.models

data class Filter(
    val lastName: String? = null,
    val firstName: String? = null,
    val middleName: String? = null,
    val number: String? = null,
    val birthDate: String? = null,
    val isInitial: Boolean
)
