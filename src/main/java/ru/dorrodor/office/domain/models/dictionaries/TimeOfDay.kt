/*
 * Time-of-day record whose string form is its name, or a dash when null.
 */
package ru.dorrodor.office.domain.models.dictionaries

data class TimeOfDay(val id: Int, val name: String?) {
    override fun toString(): String = name ?: "-"
}
