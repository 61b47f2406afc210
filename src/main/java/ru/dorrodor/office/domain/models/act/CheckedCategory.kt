/*
 * Pairs a Category with two boolean flags, isChecked and isSync.
 */
package ru.dorrodor.office.domain.models.act

data class CheckedCategory(
    val category: Category,
    val isChecked: Boolean,
    val isSync: Boolean
)
