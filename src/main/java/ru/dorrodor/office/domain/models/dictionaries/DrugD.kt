/*
 * Drug record whose string form is its name, falling back to the numeric id.
 */
package ru.dorrodor.office.domain.models.dictionaries

data class DrugD(val id: Int, val name: String?) {
    override fun toString(): String = name ?: id.toString()
}
