/*
 * Groups a fix with its items, each item carrying its own files.
 */
package ru.dorrodor.office.domain.models.fix

data class FixWithItems(
    val fix: Fix,
    val items: List<FixItemWithFiles>
)
