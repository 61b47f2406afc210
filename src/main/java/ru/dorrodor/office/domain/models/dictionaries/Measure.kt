/*
 * Measure record whose string form is its name, or empty when null.
 */
package ru.dorrodor.office.domain.models.dictionaries

data class Measure(val id: Int, val name: String?) {
    override fun toString(): String = name ?: ""
}
